/*
 * Stand-in for Google App Indexing (com.google.android.gms.appindexing): the served library only
 * reports to the Play services app of a phone, which no host here has. This one records nothing.
 *
 * The object of an action (a page with a name and a URL).
 */
package com.google.android.gms.appindexing;

import android.net.Uri;

public final class Thing {
    private Thing() {
    }

    public static final class Builder {
        public Builder setName(String name) {
            return this;
        }

        public Builder setUrl(Uri url) {
            return this;
        }

        public Thing build() {
            return new Thing();
        }
    }
}
