package com.facebook.appevents;

import android.app.Application;
import android.util.Log;

/**
 * Stand-in for Facebook app events (analytics is a service this machine cannot reach): logs the activation.
 */
public class AppEventsLogger {

    public static void activateApp(Application application) {
        // Only logs; unlike Facebook's, no event is sent.
        Log.i("AppEventsLogger", "activated " + application.getPackageName());
    }
}
