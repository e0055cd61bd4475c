/*
 * Stand-in for Google Play services' location API (com.google.android.gms.location). The served
 * client only talks to the Play services app of a phone, which no host here has; this stand-in is
 * the phone's location service read through android.location.LocationManager (GPS and network
 * providers), so a Robolectric run sets the position through ShadowLocationManager.
 *
 * The last fix is the newer of the GPS and network providers' last known locations; updates are
 * LocationManager updates from both providers, delivered on the main looper.
 */
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class FusedLocationProviderApi {
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
    private static final int SUCCESS = 0;

    /**
     * The LocationManager listener registered for each caller's listener. Held weakly: the
     * LocationManager keeps a registered one alive, and this map keeps no screen alive.
     */
    private final Map<LocationListener, WeakReference<android.location.LocationListener>> registered = new WeakHashMap<>();

    FusedLocationProviderApi() {
    }

    private static LocationManager manager(GoogleApiClient client) {
        return (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
    }

    private static List<String> providers(LocationManager manager) {
        List<String> present = new ArrayList<>();
        List<String> all = manager.getAllProviders();
        for (String p : PROVIDERS) {
            if (all.contains(p)) {
                present.add(p);
            }
        }
        return present;
    }

    /** The most recent fix known to the GPS or network provider, or null if neither has one. */
    public Location getLastLocation(GoogleApiClient client) {
        LocationManager manager = manager(client);
        Location best = null;
        for (String p : providers(manager)) {
            Location l = manager.getLastKnownLocation(p);
            if (l != null && (best == null || l.getTime() > best.getTime())) {
                best = l;
            }
        }
        return best;
    }

    public PendingResult<Status> requestLocationUpdates(GoogleApiClient client, LocationRequest request, final LocationListener listener) {
        LocationManager manager = manager(client);
        unregister(manager, listener);
        android.location.LocationListener forward = new android.location.LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                listener.onLocationChanged(location);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        for (String p : providers(manager)) {
            manager.requestLocationUpdates(p, request.getMinTimeMillis(), 0f, forward, Looper.getMainLooper());
        }
        registered.put(listener, new WeakReference<>(forward));
        return new PendingResult<>(client, new Status(SUCCESS));
    }

    public PendingResult<Status> removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        unregister(manager(client), listener);
        return new PendingResult<>(client, new Status(SUCCESS));
    }

    private void unregister(LocationManager manager, LocationListener listener) {
        WeakReference<android.location.LocationListener> ref = registered.remove(listener);
        android.location.LocationListener forward = ref != null ? ref.get() : null;
        if (forward != null) {
            manager.removeUpdates(forward);
        }
    }
}
