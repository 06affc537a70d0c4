package com.flurry.android.ads;

/**
 * Stand-in for the Flurry ads SDK (ads are a service this machine cannot reach): a native ad.
 */
public class FlurryAdNative {

    private final boolean videoAd;

    public FlurryAdNative(boolean videoAd) {
        this.videoAd = videoAd;
    }

    public boolean isVideoAd() {
        return videoAd;
    }

    /**
     * Ignores the name and always returns a new empty asset.
     */
    public FlurryAdNativeAsset getAsset(String name) {
        return new FlurryAdNativeAsset();
    }
}
