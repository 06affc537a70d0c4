package com.google.android.gms.ads.formats;

/**
 * Stand-in for the Google Mobile Ads SDK (ads are a service this machine cannot reach): how native ads are requested; the stand-in requests none.
 */
public class NativeAdOptions {

    public static final class Builder {
        /**
         * The setters ignore their values in this stub; the SDK's builder keeps them.
         */
        public Builder setImageOrientation(int orientation) {
            return this;
        }

        public Builder setReturnUrlsForImageAssets(boolean returnUrls) {
            return this;
        }

        public Builder setAdChoicesPlacement(int placement) {
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
