package com.facebook;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Facebook SDK (analytics is a service this machine cannot reach): logs its start.
 */
public class FacebookSdk {

    public static void sdkInitialize(Context context) {
        // Only logs; the real call sets up the SDK.
        Log.i("FacebookSdk", "initialised for " + context.getPackageName());
    }
}
