package com.mopub.nativeads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the MoPub ads SDK (ads are a service this machine cannot reach): the renderer of a network whose ads never load here, so it supports none.
 */
abstract class UnreachedNetworkRenderer implements MoPubAdRenderer<BaseNativeAd> {

    private final int layoutId;

    UnreachedNetworkRenderer(int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    public View createAdView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(layoutId, parent, false);
    }

    /**
     * Fills nothing, unlike MoPub's renderers, which bind the ad's text and images.
     */
    @Override
    public void renderAdView(View view, BaseNativeAd ad) {
    }

    @Override
    public boolean supports(BaseNativeAd nativeAd) {
        return false;
    }
}
