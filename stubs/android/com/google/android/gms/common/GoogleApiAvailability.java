/*
 * Stand-in for Google Play services' GoogleApiAvailability (com.google.android.gms.common). The
 * stand-in services (location through LocationManager, maps, app indexing) need no Play services
 * app, so they are always available.
 */
package com.google.android.gms.common;

import android.content.Context;

public class GoogleApiAvailability {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
