package com.google.android.gms.analytics;

import android.content.Context;

/**
 * Stand-in for Google Analytics (analytics is a service this machine cannot reach): hands out trackers that log what they are sent.
 */
public class GoogleAnalytics {

    private static GoogleAnalytics instance;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /**
     * Ignores configResId; the real tracker reads that configuration resource.
     */
    public Tracker newTracker(int configResId) {
        return new Tracker();
    }
}
