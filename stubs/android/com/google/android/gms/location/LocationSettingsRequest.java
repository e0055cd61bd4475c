/*
 * Stand-in for Google Play services' location API (com.google.android.gms.location). The served
 * client only talks to the Play services app of a phone, which no host here has; this stand-in is
 * the phone's location service read through android.location.LocationManager (GPS and network
 * providers), so a Robolectric run sets the position through ShadowLocationManager.
 *
 * The requests whose settings SettingsApi checks.
 */
package com.google.android.gms.location;

public final class LocationSettingsRequest {
    private LocationSettingsRequest() {
    }

    public static final class Builder {
        /** The stand-in check needs nothing from the requests, so they are not kept. */
        public Builder addLocationRequest(LocationRequest request) {
            return this;
        }

        public LocationSettingsRequest build() {
            return new LocationSettingsRequest();
        }
    }
}
