package com.mopub.nativeads;

/**
 * Stand-in for the MoPub ads SDK (ads are a service this machine cannot reach): told each time an ad has been drawn.
 */
public interface CBStaticNativeAdRenderListener {
    void onAdRendered(CBStaticNativeViewHolder viewHolder, CBStaticNativeAdHolder adHolder);
}
