package com.mopub.common;

/**
 * Stand-in for the MoPub ads SDK: marks members kept visible for tests.
 */
public @interface VisibleForTesting {
}
