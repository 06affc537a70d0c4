package com.mopub.nativeads;

/**
 * Stand-in for the MoPub ads SDK (ads are a service this machine cannot reach): renders Facebook Audience Network ads, which never load here.
 */
public class FacebookAdRenderer extends UnreachedNetworkRenderer {

    public FacebookAdRenderer(ViewBinder viewBinder) {
        super(viewBinder.layoutId);
    }
}
