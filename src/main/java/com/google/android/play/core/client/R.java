package com.google.android.play.core.client;

/**
 * Class to hold the references to resources used in the Android Play SDK.
 */
public final class R {

    /** Empty constructor to prevent instantiation. */
    private R() { }

    /** Class to wrap the style used by the Android Play SDK. */
    public static final class style {
        public static final int Theme_PlayCore_Transparent = 2131820978;

        /** Empty constructor to prevent instantiation. */
        private style() { }
    }

}
