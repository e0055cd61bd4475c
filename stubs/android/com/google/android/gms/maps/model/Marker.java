/*
 * Stand-in for the Google Maps SDK (com.google.android.gms.maps), whose served versions are
 * AndroidX-only and draw tiles fetched from Google; this plain map renderer keeps the markers and
 * camera the app sets and draws the markers on a blank background.
 *
 * A marker on the map. Changes show on the next redraw of the map view.
 */
package com.google.android.gms.maps.model;

public final class Marker {
    private final Runnable onChange;
    private final java.util.Collection<Marker> owner;
    private LatLng position;
    private final String title;
    private final BitmapDescriptor icon;
    private boolean visible;
    private Object tag;

    /** Made by GoogleMap.addMarker; onChange redraws the map, owner holds the map's markers. */
    public Marker(MarkerOptions options, Runnable onChange, java.util.Collection<Marker> owner) {
        this.onChange = onChange;
        this.owner = owner;
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.icon = options.getIcon();
        this.visible = options.isVisible();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        onChange.run();
    }

    public String getTitle() {
        return title;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        onChange.run();
    }

    /** Takes the marker off its map. */
    public void remove() {
        owner.remove(this);
        onChange.run();
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
