/*
 * Stand-in for the Google Maps SDK (com.google.android.gms.maps), whose served versions are
 * AndroidX-only and draw tiles fetched from Google; this plain map renderer keeps the markers and
 * camera the app sets and draws the markers on a blank background.
 *
 * A camera move: a new centre and, if set, a new zoom level.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
    final LatLng target;
    /** Null keeps the current zoom. */
    final Float zoom;

    CameraUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
