/*
 * Stand-in for Google App Indexing (com.google.android.gms.appindexing): the served library only
 * reports to the Play services app of a phone, which no host here has. This one records nothing.
 *
 * Marks the start and end of a user action; both do nothing here.
 */
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.GoogleApiClient;

public final class AppIndexApi {
    AppIndexApi() {
    }

    public void start(GoogleApiClient client, Action action) {
    }

    public void end(GoogleApiClient client, Action action) {
    }
}
