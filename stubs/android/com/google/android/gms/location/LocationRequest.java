/*
 * Stand-in for Google Play services' location API (com.google.android.gms.location). The served
 * client only talks to the Play services app of a phone, which no host here has; this stand-in is
 * the phone's location service read through android.location.LocationManager (GPS and network
 * providers), so a Robolectric run sets the position through ShadowLocationManager.
 *
 * How often and how precisely fixes are wanted.
 */
package com.google.android.gms.location;

public class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    private long interval = 3600000;
    private long fastestInterval = 600000;

    public LocationRequest setInterval(long millis) {
        interval = millis;
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        fastestInterval = millis;
        return this;
    }

    /** Both the GPS and the network provider are always asked, whatever the priority. */
    public LocationRequest setPriority(int priority) {
        return this;
    }

    /** The shortest time between two fixes: the fastest interval, if it is below the interval. */
    long getMinTimeMillis() {
        return Math.min(interval, fastestInterval);
    }
}
