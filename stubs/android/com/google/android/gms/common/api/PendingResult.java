/*
 * Stand-in for Google Play services' PendingResult (com.google.android.gms.common.api): the result
 * of a call made through a GoogleApiClient. As with the real client, the callback runs on the main
 * thread once the client is connected.
 */
package com.google.android.gms.common.api;

public class PendingResult<R> {
    private final GoogleApiClient client;
    private final R result;

    public PendingResult(GoogleApiClient client, R result) {
        this.client = client;
        this.result = result;
    }

    public void setResultCallback(final ResultCallback<? super R> callback) {
        client.runWhenConnected(new Runnable() {
            @Override
            public void run() {
                callback.onResult(result);
            }
        });
    }
}
