package com.mopub.common.logging;

import android.util.Log;

/**
 * Stand-in for the MoPub ads SDK: its log.
 */
public class MoPubLog {

    public static void d(String message) {
        Log.d("MoPub", message);
    }

    public static void w(String message, Throwable throwable) {
        Log.w("MoPub", message, throwable);
    }
}
