package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK (ads are a service this machine cannot reach): an ad request.
 */
public class AdRequest {

    public static final int ERROR_CODE_NO_FILL = 3;

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
