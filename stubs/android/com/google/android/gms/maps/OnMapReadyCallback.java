/*
 * Stand-in for the Google Maps SDK (com.google.android.gms.maps), whose served versions are
 * AndroidX-only and draw tiles fetched from Google; this plain map renderer keeps the markers and
 * camera the app sets and draws the markers on a blank background.
 *
 * Receives the map once its view exists.
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap map);
}
