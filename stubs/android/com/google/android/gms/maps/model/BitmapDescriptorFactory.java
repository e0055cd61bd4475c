/*
 * Stand-in for the Google Maps SDK (com.google.android.gms.maps), whose served versions are
 * AndroidX-only and draw tiles fetched from Google; this plain map renderer keeps the markers and
 * camera the app sets and draws the markers on a blank background.
 *
 * Makes marker icons.
 */
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    /**
     * The icon is a copy, so the caller may reuse or recycle its bitmap. Without a bitmap (an
     * empty view's drawing cache) the marker is drawn as a plain dot.
     */
    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor(bitmap == null ? null : bitmap.copy(Bitmap.Config.ARGB_8888, false));
    }
}
