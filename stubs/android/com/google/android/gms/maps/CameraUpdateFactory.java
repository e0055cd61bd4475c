/*
 * Stand-in for the Google Maps SDK (com.google.android.gms.maps), whose served versions are
 * AndroidX-only and draw tiles fetched from Google; this plain map renderer keeps the markers and
 * camera the app sets and draws the markers on a blank background.
 *
 * Makes camera moves.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate(latLng, null);
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(latLng, zoom);
    }
}
