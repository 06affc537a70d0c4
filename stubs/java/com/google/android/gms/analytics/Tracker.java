package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Google Analytics (analytics is a service this machine cannot reach): a tracker that logs each hit with the current screen.
 */
public class Tracker {

    private final Map<String, String> settings = new HashMap<>();

    public void enableAdvertisingIdCollection(boolean enabled) {
        settings.put("&aip_ad", String.valueOf(enabled));
    }

    public void enableAutoActivityTracking(boolean enabled) {
        settings.put("&auto", String.valueOf(enabled));
    }

    public void enableExceptionReporting(boolean enabled) {
        settings.put("&exc", String.valueOf(enabled));
    }

    public void setAnonymizeIp(boolean anonymize) {
        settings.put("&aip", String.valueOf(anonymize));
    }

    public void setScreenName(String screenName) {
        settings.put("&cd", screenName);
    }

    /**
     * Logs only; the real tracker merges its fields into the hit and dispatches it.
     */
    public void send(Map<String, String> hit) {
        Log.i("GoogleAnalytics", "send " + hit + " on screen " + settings.get("&cd"));
    }
}
