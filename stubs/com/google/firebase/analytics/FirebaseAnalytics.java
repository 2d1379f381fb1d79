// Stand-in for Firebase Analytics: sends nothing anywhere; each call is written to android.util.Log
// with tag "FirebaseAnalytics", events as "logEvent <name> {key=value, ...}" with the bundle's keys
// sorted (readable in tests through Robolectric's ShadowLog).
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.TreeSet;

public final class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics instance;

    public static class Param {
        public static final String VALUE = "value";
    }

    private FirebaseAnalytics() {
    }

    /** One shared instance per process; the context is not kept. */
    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    @SuppressWarnings("deprecation") // Bundle.get: values of any type are printed
    public void logEvent(String name, Bundle params) {
        // Every event name is written as given, unlike Firebase, which drops events whose names
        // break its naming rules.
        StringBuilder sb = new StringBuilder("logEvent ").append(name).append(" {");
        if (params != null) {
            String sep = "";
            for (String key : new TreeSet<>(params.keySet())) {
                sb.append(sep).append(key).append('=').append(params.get(key));
                sep = ", ";
            }
        }
        Log.i(TAG, sb.append('}').toString());
    }

    public void setCurrentScreen(Activity activity, String screenName, String screenClassOverride) {
        String screenClass = screenClassOverride != null ? screenClassOverride
                : activity != null ? activity.getClass().getSimpleName() : null;
        Log.i(TAG, "setCurrentScreen " + screenName + " " + screenClass);
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        Log.i(TAG, "setAnalyticsCollectionEnabled " + enabled);
    }

    public void setSessionTimeoutDuration(long milliseconds) {
        Log.i(TAG, "setSessionTimeoutDuration " + milliseconds);
    }

    public void setUserId(String id) {
        Log.i(TAG, "setUserId " + id);
    }

    public void setUserProperty(String name, String value) {
        Log.i(TAG, "setUserProperty " + name + "=" + value);
    }
}
