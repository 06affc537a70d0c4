package com.mopub.nativeads;

/**
 * Stand-in for the MoPub ads SDK (ads are a service this machine cannot reach): renders MoPub's own static ads, which never load here, and tells the listener.
 */
public class CBStaticNativeAdRenderer extends UnreachedNetworkRenderer {

    public CBStaticNativeAdRenderer(ViewBinder viewBinder, CBStaticNativeAdRenderListener listener) {
        super(viewBinder.layoutId);
    }
}
