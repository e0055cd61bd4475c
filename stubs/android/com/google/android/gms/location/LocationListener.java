/*
 * Stand-in for Google Play services' location API (com.google.android.gms.location). The served
 * client only talks to the Play services app of a phone, which no host here has; this stand-in is
 * the phone's location service read through android.location.LocationManager (GPS and network
 * providers), so a Robolectric run sets the position through ShadowLocationManager.
 *
 * Receives the fixes asked for with FusedLocationProviderApi.requestLocationUpdates.
 */
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {
    void onLocationChanged(Location location);
}
