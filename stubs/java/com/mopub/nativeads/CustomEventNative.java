package com.mopub.nativeads;

import android.content.Context;

import java.util.Map;

/**
 * Stand-in for the MoPub ads SDK (ads are a service this machine cannot reach): a network adapter that MoPubNative loads an ad through.
 */
public abstract class CustomEventNative {

    protected abstract void loadNativeAd(Context context, CustomEventNativeListener listener,
                                         Map<String, Object> localExtras, Map<String, String> serverExtras);

    public interface CustomEventNativeListener {
        void onNativeAdLoaded(BaseNativeAd nativeAd);

        void onNativeAdFailed(NativeErrorCode errorCode);
    }
}
