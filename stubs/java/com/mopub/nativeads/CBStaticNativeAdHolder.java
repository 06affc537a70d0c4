package com.mopub.nativeads;

/**
 * Stand-in for the MoPub ads SDK (ads are a service this machine cannot reach): the assets of a drawn ad, for a render listener.
 */
public class CBStaticNativeAdHolder {

    public final String title;
    public final String text;
    public final String callToAction;
    public final String mainImageUrl;
    public final String iconImageUrl;

    private CBStaticNativeAdHolder(GoogleNative.GoogleNativeAd ad) {
        title = ad.getTitle();
        text = ad.getText();
        callToAction = ad.getCallToAction();
        mainImageUrl = ad.getMainImageUrl();
        iconImageUrl = ad.getIconImageUrl();
    }

    static CBStaticNativeAdHolder fromStaticNativeAd(GoogleNative.GoogleNativeAd ad) {
        return new CBStaticNativeAdHolder(ad);
    }
}
