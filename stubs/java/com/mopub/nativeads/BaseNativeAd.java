package com.mopub.nativeads;

import android.view.View;

/**
 * Stand-in for the MoPub ads SDK (ads are a service this machine cannot reach): a loaded native ad of any network.
 */
public abstract class BaseNativeAd {

    public abstract void prepare(View view);

    public abstract void clear(View view);

    public abstract void destroy();

    /**
     * The stand-in reports clicks and caching to no one.
     */
    protected final void notifyAdClicked() {
    }

    protected final void onAdCached() {
    }
}
