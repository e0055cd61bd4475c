/*
 * Stand-in for Google Play services' Status (com.google.android.gms.common.api): the status code
 * of a call to a stand-in service. The stand-ins never ask the user to fix a setting, so a status
 * carries no resolution.
 */
package com.google.android.gms.common.api;

import android.app.Activity;
import android.content.IntentSender;

public final class Status {
    private final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    /**
     * Would start the dialog that fixes the problem; a stand-in status has none, so nothing starts.
     */
    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
    }

    @Override
    public String toString() {
        return "Status{statusCode=" + statusCode + "}";
    }
}
