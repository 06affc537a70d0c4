/*
 * Sends app events to both Google Analytics and Firebase Analytics, with a Timber debug log for
 * each. Nothing is sent until init has configured both clients and set enabled; before that every
 * track call only logs. Screen tracking keeps the current screen name and its entry time, so a
 * screen change or a matching pause first reports how long the previous screen stayed, then starts
 * timing anew. Every send sits in its own try block, so a failure in one service is logged and the
 * other still receives the event.
 */
package torranix.videoeditor.reverse.service;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crash.FirebaseCrash;

import timber.log.Timber;

import torranix.videoeditor.reverse.R;

/**
 * Analytics tracker
 */
public class AnalyticsTracker {

    /** Singleton */
    private static AnalyticsTracker instance;

    /**
     * Firebase client; like tracker below, null until init, which is why every send checks enabled
     * first.
     */
    private FirebaseAnalytics firebaseAnalytics;

    private Tracker tracker;

    /** Enabled flag */
    private boolean enabled = false;

    /** Current screen name */
    String currentScreen;

    /** Screen enter time for current screen */
    long screenStartTime = 0;

    /**
     * Get singleton
     *
     * @return singleton
     */
    public static AnalyticsTracker getInstance() {
        if (instance == null) {
            instance = new AnalyticsTracker();
        }
        return instance;
    }

    private AnalyticsTracker() {
    }

    /**
     * Initialize analytics tracker
     */
    public void init(Context context) {
        // The tracker is configured from R.xml.global_tracker, with advertising ID collection and
        // automatic activity tracking off and IP anonymizing on; screens are reported by hand
        // through trackScreen.
        tracker = GoogleAnalytics.getInstance(context).newTracker(R.xml.global_tracker);
        tracker.enableAdvertisingIdCollection(false);
        tracker.enableAutoActivityTracking(false);
        tracker.setAnonymizeIp(true);
        tracker.enableExceptionReporting(true);

        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.setAnalyticsCollectionEnabled(true);

        enabled = true;
    }

    /**
     * Track screen view. When the screen changes, the lifetime of the previous screen is tracked.
     */
    public synchronized void trackScreen(String name) {
        // First screen, or first after a pause: start timing. A new name reports the old screen's
        // life first: entering A at 1000 ms and B at 4000 ms logs 3000 ms for A. Repeating the
        // current name keeps its start time but still sends a screen view.
        if (TextUtils.isEmpty(currentScreen)) {
            currentScreen = name;
            screenStartTime = System.currentTimeMillis();
        } else {
            if (!TextUtils.equals(name, currentScreen)) {
                // Track previous screen lifetime
                trackScreenLife(currentScreen, System.currentTimeMillis() - screenStartTime);
                currentScreen = name;
                screenStartTime = System.currentTimeMillis();
            }
        }
        Timber.d("Log <screen> event %s.", name);
        if (enabled) {
            try {
                tracker.setScreenName(name);
                tracker.send(new HitBuilders.ScreenViewBuilder().build());
            } catch (Exception e) {
                Timber.d(e.getMessage());
            }
            try {
                Bundle params = new Bundle();
                params.putString("item_category", "screen_view");
                params.putString("item_name", name);
                firebaseAnalytics.logEvent("screen", params);
            } catch (Exception e) {
                Timber.d(e.getMessage());
            }
        }
    }

    /**
     * Track screen pause, write screen life event.
     */
    public synchronized void trackScreenPause(String name) {
        Timber.d("Log <screen> pause %s.", name);
        // Only a pause of the screen being timed counts; a name from a screen already replaced is
        // ignored. Clearing currentScreen makes the next trackScreen start fresh instead of
        // reporting a life.
        if(TextUtils.equals(currentScreen, name)) {
            // Track current screen lifetime
            trackScreenLife(currentScreen, System.currentTimeMillis() - screenStartTime);
            currentScreen = null;
            screenStartTime = 0;
        }
    }

    /**
     * Track screen life time.
     *
     * @param name screen name
     * @param value screen life in millisecond
     */
    private void trackScreenLife(String name, long value) {
        Timber.d("Log <screen> life %s - %d.", name, value);
        // Zero or negative lifetimes, as when the clock has not advanced or has moved back, are
        // not sent.
        if (enabled && value > 0) {
            try {
                Bundle params = new Bundle();
                params.putString("item_category", "screen_life");
                params.putString("item_name", name);
                params.putLong("value", value);
                firebaseAnalytics.logEvent("screen", params);
            } catch (Exception e) {
                Timber.d(e.getMessage());
            }
        }
    }

    /**
     * Track a share event for the given target
     */
    protected void trackShare(String target) {
        Timber.d("Log <share> event %s.", target);
        if (enabled) {
            try {
                HitBuilders.EventBuilder event = new HitBuilders.EventBuilder().setCategory(target).setAction("share");
                tracker.send(event.build());
            } catch (Exception e) {
                Timber.d(e.getMessage());
            }
            try {
                Bundle params = new Bundle();
                params.putString("item_category", target);
                firebaseAnalytics.logEvent("share", params);
            } catch (Exception e) {
                Timber.d(e.getMessage());
            }
        }
    }

    public void trackDefaultShare() {
        trackShare("share");
    }

    public void trackError(String category, String code, Throwable throwable) {
        Timber.d("Log <error> event: %s - %s (%s).", category, throwable == null ? "null" : throwable.getMessage(), code);
        if (enabled) {
            try {
                // Errors go to Google Analytics under category apperr, with the given category as
                // action and code as label; the throwable's message, if any, rides along as the
                // trace field.
                HitBuilders.EventBuilder event = new HitBuilders.EventBuilder().setCategory("apperr").setAction(category).setLabel(code);
                if (throwable != null) {
                    event.set("trace", throwable.getMessage());
                }
                tracker.send(event.build());
            } catch (Exception e) {
                Timber.d(e.getMessage());
            }
            try {
                Bundle params = new Bundle();
                params.putString("item_category", category);
                params.putString("item_name", code);
                firebaseAnalytics.logEvent("apperr", params);
            } catch (Exception e) {
                Timber.d(e.getMessage());
            }
            // Only errors with a throwable reach Firebase Crash, preceded by a log line naming
            // category and code so the report carries context.
            if (throwable != null) {
                try {
                    FirebaseCrash.log("Event apperr, Category: "
                            + category + ", Code: " + code);
                    FirebaseCrash.report(throwable);
                } catch (Exception e) {
                    Timber.d(e.getMessage());
                }
            }
        }
    }

    /**
     * Track custom event
     */
    protected void trackEvent(String category, String action, String label) {
        Timber.d("Log <%s> event - %s - %s.", category, action, label);
        if (enabled) {
            try {
                HitBuilders.EventBuilder event = new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label);
                tracker.send(event.build());
            } catch (Exception e) {
                Timber.d(e.getMessage());
            }
            try {
                Bundle params = new Bundle();
                // Firebase gets the category as event name and the action and label as
                // item_category and item_name.
                params.putString("item_category", action);
                params.putString("item_name", label);
                firebaseAnalytics.logEvent(category, params);
            } catch (Exception e) {
                Timber.d(e.getMessage());
            }
        }
    }

    public void trackPushSent() {
        trackEvent("push", "send", "notification");
    }

    public void trackPushActive() {
        trackEvent("push", "active", "main");
    }

    public void trackTheme(int theme) {
        // Theme 1 is pink and 2 halloween; 0 and any other value are reported as blue.
        String action = "blue";
        switch (theme) {
            case 1:
                action = "pink";
                break;
            case 2:
                action = "halloween";
                break;
        }
        trackEvent("theme", action, "");
    }

    public void trackFfmpegError(String cmd) {
        // Wraps the command text in an Error so it becomes both the trace message and a Firebase
        // crash report.
        trackError("ffmpeg", "cmd", new Error(cmd));
    }

    public void trackNoFileError() {
        // No throwable, so this reaches analytics only, with no crash report.
        trackError("editor", "nofile", null);
    }

}
