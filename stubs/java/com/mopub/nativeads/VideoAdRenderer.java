package com.mopub.nativeads;

/**
 * Stand-in for the MoPub ads SDK (ads are a service this machine cannot reach): renders video ads, which never load here.
 */
public class VideoAdRenderer extends UnreachedNetworkRenderer {

    public VideoAdRenderer(ViewBinder viewBinder) {
        super(viewBinder.layoutId);
    }
}
