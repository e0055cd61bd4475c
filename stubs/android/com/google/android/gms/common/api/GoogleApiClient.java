/*
 * Stand-in for Google Play services' GoogleApiClient (com.google.android.gms.common.api). The
 * served client only talks to the Play services app of a phone, which no host here has, so it
 * would never connect. This one connects to the stand-in services (location through
 * android.location.LocationManager, app indexing that records nothing): connect() calls back
 * onConnected on the main looper, and results asked for before that are delivered after it.
 */
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {
    private final Context context;
    private final List<ConnectionCallbacks> connectionCallbacks;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Runnable> waitingForConnection = new ArrayList<>();
    private boolean connecting;
    private boolean connected;

    private GoogleApiClient(Builder builder) {
        this.context = builder.context;
        this.connectionCallbacks = new ArrayList<>(builder.connectionCallbacks);
    }

    public Context getContext() {
        return context;
    }

    public void connect() {
        if (connected || connecting) {
            return;
        }
        connecting = true;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!connecting) {
                    return; // disconnected before the connection completed
                }
                connecting = false;
                connected = true;
                for (ConnectionCallbacks callbacks : connectionCallbacks) {
                    callbacks.onConnected(null);
                }
                List<Runnable> waiting = new ArrayList<>(waitingForConnection);
                waitingForConnection.clear();
                for (Runnable r : waiting) {
                    if (connected) {
                        r.run();
                    }
                }
            }
        });
    }

    /** Drops the connection; results still waiting for it are not delivered. */
    public void disconnect() {
        connecting = false;
        connected = false;
        waitingForConnection.clear();
    }

    public boolean isConnected() {
        return connected;
    }

    /** Runs r on the main looper once this client is connected. */
    void runWhenConnected(final Runnable r) {
        if (connected) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (connected) {
                        r.run();
                    }
                }
            });
        } else {
            waitingForConnection.add(r);
        }
    }

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static final class Builder {
        private final Context context;
        private final List<ConnectionCallbacks> connectionCallbacks = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        /** Every stand-in service is reached through the same client, so nothing is set up per API. */
        public Builder addApi(Api api) {
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            connectionCallbacks.add(callbacks);
            return this;
        }

        /** A stand-in connection does not fail, so the listener is never called. */
        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(this);
        }
    }
}
