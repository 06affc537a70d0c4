package com.mopub.nativeads;

import android.view.View;

import com.flurry.android.ads.FlurryAdNative;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the MoPub ads SDK (ads are a service this machine cannot reach): the Flurry adapter. Flurry's network is not reached, so none of its ads loads.
 */
public class FlurryCustomEventNative {

    public static class FlurryNativeAd extends BaseNativeAd {

        final FlurryAdNative flurryAd;
        private final Map<String, Object> extras = new HashMap<>();
        private String title;
        private String text;
        private String callToAction;
        private String iconImageUrl;
        private String mainImageUrl;

        FlurryNativeAd(FlurryAdNative flurryAd) {
            this.flurryAd = flurryAd;
        }

        public String getTitle() {
            return title;
        }

        public String getText() {
            return text;
        }

        public String getCallToAction() {
            return callToAction;
        }

        public String getIconImageUrl() {
            return iconImageUrl;
        }

        public String getMainImageUrl() {
            return mainImageUrl;
        }

        public Map<String, Object> getExtras() {
            return extras;
        }

        /**
         * Empty in this stub; the real adapter sets Flurry's tracking view in prepare, removes it
         * in clear, and destroys the ad in destroy.
         */
        @Override
        public void prepare(View view) {
        }

        @Override
        public void clear(View view) {
        }

        @Override
        public void destroy() {
        }
    }
}
