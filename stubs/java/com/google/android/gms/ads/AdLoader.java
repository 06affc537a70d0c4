package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

/**
 * Stand-in for the Google Mobile Ads SDK (ads are a service this machine cannot reach): loads native ads. The ad network is not reached, so every load fails with no fill, unless a
 * test hands it an ad or an error code first.
 */
public class AdLoader {

    private static NativeAd testAd;
    private static int testErrorCode = AdRequest.ERROR_CODE_NO_FILL;

    private final Builder builder;

    /**
     * For tests only: the ad the next loads deliver; null restores no fill.
     */
    public static void setTestAd(NativeAd ad) {
        testAd = ad;
    }

    /**
     * For tests only: the error code the next loads fail with when no ad is set.
     */
    public static void setTestErrorCode(int errorCode) {
        testErrorCode = errorCode;
    }

    private AdLoader(Builder builder) {
        this.builder = builder;
    }

    /**
     * Calls the listener at once on the calling thread, unlike the SDK, which loads over the
     * network. A set ad whose kind has no listener is reported as no fill.
     */
    public void loadAd(AdRequest request) {
        if (testAd instanceof NativeAppInstallAd && builder.appInstallListener != null) {
            builder.appInstallListener.onAppInstallAdLoaded((NativeAppInstallAd) testAd);
        } else if (testAd instanceof NativeContentAd && builder.contentListener != null) {
            builder.contentListener.onContentAdLoaded((NativeContentAd) testAd);
        } else if (builder.adListener != null) {
            builder.adListener.onAdFailedToLoad(testAd == null ? testErrorCode : AdRequest.ERROR_CODE_NO_FILL);
        }
    }

    public static class Builder {
        private NativeAppInstallAd.OnAppInstallAdLoadedListener appInstallListener;
        private NativeContentAd.OnContentAdLoadedListener contentListener;
        private AdListener adListener;

        /**
         * The context and ad unit id are ignored.
         */
        public Builder(Context context, String adUnitId) {
        }

        public Builder forAppInstallAd(NativeAppInstallAd.OnAppInstallAdLoadedListener listener) {
            appInstallListener = listener;
            return this;
        }

        public Builder forContentAd(NativeContentAd.OnContentAdLoadedListener listener) {
            contentListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        /**
         * The options are ignored.
         */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
