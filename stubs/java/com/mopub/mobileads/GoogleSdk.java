package com.mopub.mobileads;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the MoPub ads SDK's Google Mobile Ads set-up: the ad network is not reached here, so it only logs the app id.
 */
public class GoogleSdk {

    public static void initialize(Context context, String appId) {
        Log.d("MoPub", "Google Mobile Ads initialised for " + appId);
    }
}
