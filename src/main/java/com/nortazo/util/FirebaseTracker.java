/*
 * Static wrapper around Firebase Analytics and Crashlytics. getInstance must run before any method
 * that uses the firebaseAnalytics field, because they dereference it and would throw while it is
 * null. The Crashlytics methods (logUser, both logException overloads) do not depend on it. EVENT
 * holds the event names passed to logEvent.
 */
package com.nortazo.util;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.analytics.FirebaseAnalytics;

import timber.log.Timber;

public class FirebaseTracker {

    public static FirebaseAnalytics firebaseAnalytics;

    /**
     * Sets the shared field only on the first call; the synchronized re-check stops two threads
     * from both creating it. Later calls keep the first instance.
     */
    public static void getInstance(Context context) {
        if (firebaseAnalytics == null) {
            synchronized (FirebaseTracker.class) {
                if (firebaseAnalytics == null) {
                    firebaseAnalytics = FirebaseAnalytics.getInstance(context);
                }
            }
        }
    }

    public static void logUser(String userId, String status) {
        Crashlytics.setUserIdentifier(userId);
        Crashlytics.log(status);
    }

    /**
     * The user id is stored under the "email" key, and the login method is stored as "source".
     */
    public static void logLoginEvent(String method, String userId, boolean fetchStatus, String status) {
        Bundle bundle = new Bundle();
        bundle.putString("email", userId);
        bundle.putString("source", method);
        bundle.putBoolean("success", fetchStatus);
        bundle.putString("message", status);
        firebaseAnalytics.logEvent("login", bundle);
    }

    public static void logException(Throwable ex) {
        Crashlytics.logException(ex);
    }

    public static void logException(String message, Throwable ex) {
        Crashlytics.log(message);
        Crashlytics.logException(ex);
    }

    /**
     * Logs the named event with the type as its VALUE parameter.
     */
    public static void logEvent(String event, String type) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.VALUE, type);
        firebaseAnalytics.logEvent(event, bundle);
    }

    public static void logEvent(String event, Bundle bundle) {
        Timber.d("logEvent : %s", event);
        firebaseAnalytics.logEvent(event, bundle);
    }

    /**
     * Every event passed here is logged under the single name "click", with the given name carried
     * as VALUE.
     */
    public static void logEvent(String event) {
        Timber.d("logEvent : %s", event);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.VALUE, event);
        firebaseAnalytics.logEvent("click", bundle);
    }

    public static void setCurrentScreen(Activity activity, String screenName) {
        firebaseAnalytics.setCurrentScreen(activity, screenName, null);
    }

    /**
     * Besides logging "user_activity", this turns collection on, sets a 500 millisecond session
     * timeout and the user id, and records the action as a user property whose name is the action
     * and whose value is the given value.
     */
    public static void setUserAnalytics(String action, String value, String userId) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.VALUE, value);
        bundle.putString("action", action);
        firebaseAnalytics.logEvent("user_activity", bundle);
        firebaseAnalytics.setAnalyticsCollectionEnabled(true);
        firebaseAnalytics.setSessionTimeoutDuration(500);
        firebaseAnalytics.setUserId(userId);
        firebaseAnalytics.setUserProperty(action, value);
    }

    public static void setUserId(String userId) {
        firebaseAnalytics.setUserId(userId);
    }

    public static class EVENT {
        public static final String NEAR_BY = "near_by";
        public static final String VIEW_CURRENT_AFFAIRS = "view_current_affairs";
        public static final String TEST_START = "test_start";
        public static final String TEST_END = "test_end";
        public static final String EDU_NEWS = "edu_news";
        public static final String SZ_VIDEO = "sz_video";
        public static final String SZ_MAGAZINE = "sz_magazine";
        public static final String VIEW_SOLVED_PAPER = "view_solved_paper";
        public static final String VIEW_POST = "view_post";
        public static final String UNI_PROFILE = "uni_profile";
    }
}
