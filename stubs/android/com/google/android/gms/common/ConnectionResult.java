/*
 * Stand-in for Google Play services' ConnectionResult (com.google.android.gms.common). The served
 * client libraries only talk to the Play services app of a phone, which no host here has; this
 * stand-in backs the location calls with android.location.LocationManager instead.
 */
package com.google.android.gms.common;

public class ConnectionResult {
    public static final int SUCCESS = 0;

    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
