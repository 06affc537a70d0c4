package com.mopub.nativeads;

/**
 * Stand-in for the MoPub ads SDK (ads are a service this machine cannot reach): why a native ad did not load or render.
 */
public enum NativeErrorCode {
    /**
     * Only some of MoPub's codes.
     */
    UNSPECIFIED,
    NETWORK_INVALID_STATE,
    NETWORK_INVALID_REQUEST,
    CONNECTION_ERROR,
    NETWORK_NO_FILL,
    NATIVE_ADAPTER_CONFIGURATION_ERROR,
    NATIVE_RENDERER_CONFIGURATION_ERROR
}
