package com.mopub.nativeads;

/**
 * Stand-in for the MoPub ads SDK (ads are a service this machine cannot reach): renders MoPub's own static ads, which never load here.
 */
public class MoPubStaticNativeAdRenderer extends UnreachedNetworkRenderer {

    public MoPubStaticNativeAdRenderer(ViewBinder viewBinder) {
        // Never supports an ad, unlike MoPub's.
        super(viewBinder.layoutId);
    }
}
