package com.mopub.common;

/**
 * Stand-in for the MoPub ads SDK (ads are a service this machine cannot reach): argument checks.
 */
public class Preconditions {

    public static void checkNotNull(Object object) {
        if (object == null) {
            throw new NullPointerException("Object can not be null.");
        }
    }

    public static class NoThrow {

        /**
         * Logs instead of throwing; false when the object is null.
         */
        public static boolean checkNotNull(Object object, String message) {
            if (object == null) {
                com.mopub.common.logging.MoPubLog.d(message);
                return false;
            }
            return true;
        }
    }
}
