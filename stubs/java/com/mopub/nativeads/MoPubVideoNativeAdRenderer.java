package com.mopub.nativeads;

/**
 * Stand-in for the MoPub ads SDK (ads are a service this machine cannot reach): renders MoPub's video ads, which never load here.
 */
public class MoPubVideoNativeAdRenderer extends UnreachedNetworkRenderer {

    public MoPubVideoNativeAdRenderer(MediaViewBinder mediaViewBinder) {
        // Ignores the binder's layout, unlike MoPub.
        super(0);
    }
}
