package com.mopub.mobileads;

import android.app.Activity;

/**
 * Stand-in for the MoPub ads SDK: an interstitial. The ad network is not reached, so every load answers no fill and the
 * interstitial is never ready, unless a test hands it an ad with setTestAd.
 */
public class MoPubInterstitial {

    private static Runnable testAd;

    private final String adUnitId;
    private InterstitialAdListener listener;
    private boolean ready;

    /**
     * For tests only: the ad the next loads receive; showing it runs the runnable.
     */
    public static void setTestAd(Runnable ad) {
        testAd = ad;
    }

    public MoPubInterstitial(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * Calls back before returning; the SDK calls back after a network load.
     */
    public void load() {
        ready = testAd != null;
        if (listener == null) {
            return;
        }
        if (ready) {
            listener.onInterstitialLoaded(this);
        } else {
            listener.onInterstitialFailed(this, MoPubErrorCode.NO_FILL);
        }
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        if (!ready) {
            return;
        }
        ready = false;
        // Nothing in this stub sends onInterstitialClicked or onInterstitialDismissed, which the
        // SDK sends on tap and close.
        testAd.run();
        if (listener != null) {
            listener.onInterstitialShown(this);
        }
    }

    public void destroy() {
        ready = false;
        listener = null;
    }

    @Override
    public String toString() {
        return "MoPubInterstitial(" + adUnitId + ")";
    }

    public interface InterstitialAdListener {
        void onInterstitialLoaded(MoPubInterstitial interstitial);

        void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);

        void onInterstitialShown(MoPubInterstitial interstitial);

        void onInterstitialClicked(MoPubInterstitial interstitial);

        void onInterstitialDismissed(MoPubInterstitial interstitial);
    }
}
