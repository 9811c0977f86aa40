// Stand-in for the Adjust SDK 4.x (not served, no network here): keeps the config it is started with and whether the app is in the foreground, for a run to read.
package com.adjust.sdk;

public final class Adjust {
    /** The config given to onCreate (its attribution listener is there to call with an AdjustAttribution). */
    public static volatile AdjustConfig config;
    public static volatile boolean resumed;

    private Adjust() {
    }

    public static void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
    }

    public static void onResume() {
        resumed = true;
    }

    public static void onPause() {
        resumed = false;
    }
}
