/*
 * Stand-in for Google Play services' location API (com.google.android.gms.location). The served
 * client only talks to the Play services app of a phone, which no host here has; this stand-in is
 * the phone's location service read through android.location.LocationManager (GPS and network
 * providers), so a Robolectric run sets the position through ShadowLocationManager.
 *
 * Entry points: the API to add to a GoogleApiClient, the fused location API and the settings API.
 */
package com.google.android.gms.location;

import com.google.android.gms.common.api.Api;

public final class LocationServices {
    public static final Api API = new Api("LocationServices.API");
    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();
    public static final SettingsApi SettingsApi = new SettingsApi();

    private LocationServices() {
    }
}
