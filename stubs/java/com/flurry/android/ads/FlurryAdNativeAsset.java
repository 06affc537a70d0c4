package com.flurry.android.ads;

import android.view.ViewGroup;

/**
 * Stand-in for the Flurry ads SDK (ads are a service this machine cannot reach): an ad's asset,
 * which has nothing to show here.
 */
public class FlurryAdNativeAsset {

    /**
     * Unlike Flurry's, this loads nothing into the container.
     */
    public void loadAssetIntoView(ViewGroup container) {
    }
}
