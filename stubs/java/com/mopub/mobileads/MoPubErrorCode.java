package com.mopub.mobileads;

/**
 * Stand-in for the MoPub ads SDK: why an interstitial did not load.
 */
public enum MoPubErrorCode {
    /**
     * Only NO_FILL exists in this stub; the SDK's enum has many more codes.
     */
    NO_FILL
}
