package com.mopub.nativeads;

/**
 * Stand-in for the MoPub ads SDK (ads are a service this machine cannot reach): the layout of a video ad. The app never sets one up.
 */
public class MediaViewBinder {

    public static final class Builder {
        public MediaViewBinder build() {
            return new MediaViewBinder();
        }
    }
}
