// Stand-in for Fabric's Crashlytics: sends nothing anywhere; each call is written to android.util.Log
// with tag "Crashlytics" (readable in tests through Robolectric's ShadowLog).
package com.crashlytics.android;

import android.util.Log;

public final class Crashlytics {
    private static final String TAG = "Crashlytics";

    private Crashlytics() {
    }

    public static void setUserIdentifier(String identifier) {
        Log.i(TAG, "setUserIdentifier " + identifier);
    }

    public static void log(String message) {
        Log.i(TAG, "log " + message);
    }

    public static void logException(Throwable throwable) {
        Log.e(TAG, "logException " + throwable, throwable);
    }
}
