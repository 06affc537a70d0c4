package com.mopub.nativeads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the MoPub ads SDK (ads are a service this machine cannot reach): a loaded ad with the renderer that draws it.
 */
public class NativeAd {

    private final String adUnitId;
    private final MoPubAdRenderer<BaseNativeAd> renderer;
    private final BaseNativeAd baseNativeAd;

    NativeAd(String adUnitId, MoPubAdRenderer<BaseNativeAd> renderer, BaseNativeAd baseNativeAd) {
        this.adUnitId = adUnitId;
        this.renderer = renderer;
        this.baseNativeAd = baseNativeAd;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public View createAdView(Context context, ViewGroup parent) {
        return renderer.createAdView(context, parent);
    }

    public void renderAdView(View view) {
        renderer.renderAdView(view, baseNativeAd);
    }

    public void prepare(View view) {
        baseNativeAd.prepare(view);
    }

    /**
     * No destroyed flag is kept, so later calls still reach the ad; MoPub ignores them.
     */
    public void destroy() {
        baseNativeAd.destroy();
    }
}
