package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for Firebase Analytics (analytics is a service this machine cannot reach): logs each event it is given while collection is on.
 */
public class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    private boolean enabled = true;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void logEvent(String name, Bundle params) {
        if (enabled) {
            // Any name is logged; the real SDK drops events with invalid names.
            Log.i("FirebaseAnalytics", name + " " + params);
        }
    }
}
