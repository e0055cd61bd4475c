/*
 * Stand-in for the Google Maps SDK (com.google.android.gms.maps), whose served versions are
 * AndroidX-only and draw tiles fetched from Google; this plain map renderer keeps the markers and
 * camera the app sets and draws the markers on a blank background.
 *
 * Converts between points on the globe and pixels of the map view, by the Web Mercator projection
 * (256 dp per world width at zoom 0) with the camera centre in the middle of the view.
 */
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.LatLng;

public final class Projection {
    private final double worldSize;
    private final double centreX;
    private final double centreY;
    private final int viewWidth;
    private final int viewHeight;

    Projection(LatLng target, float zoom, float density, int viewWidth, int viewHeight) {
        this.worldSize = 256.0 * density * Math.pow(2.0, zoom);
        this.centreX = worldX(target);
        this.centreY = worldY(target);
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
    }

    private double worldX(LatLng p) {
        return (p.longitude + 180.0) / 360.0 * worldSize;
    }

    private double worldY(LatLng p) {
        double sin = Math.max(-0.9999, Math.min(0.9999, Math.sin(Math.toRadians(p.latitude))));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize;
    }

    public Point toScreenLocation(LatLng location) {
        return new Point((int) Math.round(worldX(location) - centreX + viewWidth / 2.0),
                (int) Math.round(worldY(location) - centreY + viewHeight / 2.0));
    }

    public LatLng fromScreenLocation(Point point) {
        double x = point.x - viewWidth / 2.0 + centreX;
        double y = point.y - viewHeight / 2.0 + centreY;
        double lng = x / worldSize * 360.0 - 180.0;
        double n = Math.PI - 2 * Math.PI * y / worldSize;
        double lat = Math.toDegrees(Math.atan(Math.sinh(n)));
        return new LatLng(lat, lng);
    }
}
