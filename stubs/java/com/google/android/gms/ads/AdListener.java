package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK (ads are a service this machine cannot reach): told how an ad request ended.
 */
public abstract class AdListener {

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }
}
