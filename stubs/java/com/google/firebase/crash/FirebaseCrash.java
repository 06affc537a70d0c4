package com.google.firebase.crash;

import android.util.Log;

/**
 * Stand-in for Firebase Crash Reporting (crash reports go to a service this machine cannot
 * reach): logs what it would report.
 */
public class FirebaseCrash {

    public static void log(String message) {
        Log.i("FirebaseCrash", message);
    }

    public static void report(Throwable throwable) {
        Log.e("FirebaseCrash", "report", throwable);
    }
}
