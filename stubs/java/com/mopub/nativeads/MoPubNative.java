package com.mopub.nativeads;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the MoPub ads SDK (ads are a service this machine cannot reach): requests a native ad for an ad unit. The ad server is not reached, so every request answers
 * no fill, unless a test hands it a network adapter with setTestAdapter; the request then loads
 * through that adapter and the first registered renderer that supports the ad.
 */
public class MoPubNative {

    private static String testAdapterClass;
    private static Map<String, String> testServerExtras;

    private final Context context;
    private final String adUnitId;
    private MoPubNativeNetworkListener listener;
    private Map<String, Object> localExtras = new HashMap<>();
    private final List<MoPubAdRenderer> renderers = new ArrayList<>();

    /**
     * For tests only: the adapter class (a CustomEventNative) and server extras the ad server would
     * answer with; null restores no fill.
     */
    public static void setTestAdapter(String adapterClass, Map<String, String> serverExtras) {
        testAdapterClass = adapterClass;
        testServerExtras = serverExtras;
    }

    public MoPubNative(Context context, String adUnitId, MoPubNativeNetworkListener listener) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.listener = listener;
    }

    public void setLocalExtras(Map<String, Object> localExtras) {
        this.localExtras = new HashMap<>(localExtras);
    }

    public void registerAdRenderer(MoPubAdRenderer renderer) {
        renderers.add(renderer);
    }

    /**
     * Ignores requestParameters and answers synchronously; the SDK sends them to the ad server and
     * calls back after the network round trip.
     */
    public void makeRequest(RequestParameters requestParameters) {
        if (testAdapterClass == null) {
            fail(NativeErrorCode.NETWORK_NO_FILL);
            return;
        }
        CustomEventNative adapter;
        try {
            adapter = (CustomEventNative) Class.forName(testAdapterClass).newInstance();
        } catch (Exception e) {
            fail(NativeErrorCode.NATIVE_ADAPTER_CONFIGURATION_ERROR);
            return;
        }
        adapter.loadNativeAd(context, new CustomEventNative.CustomEventNativeListener() {
            @Override
            @SuppressWarnings("unchecked")
            public void onNativeAdLoaded(BaseNativeAd nativeAd) {
                for (MoPubAdRenderer renderer : renderers) {
                    if (renderer.supports(nativeAd)) {
                        if (listener != null) {
                            listener.onNativeLoad(new NativeAd(adUnitId, renderer, nativeAd));
                        }
                        return;
                    }
                }
                fail(NativeErrorCode.NATIVE_RENDERER_CONFIGURATION_ERROR);
            }

            @Override
            public void onNativeAdFailed(NativeErrorCode errorCode) {
                fail(errorCode);
            }
        }, localExtras, testServerExtras);
    }

    private void fail(NativeErrorCode errorCode) {
        if (listener != null) {
            listener.onNativeFail(errorCode);
        }
    }

    public void destroy() {
        listener = null;
    }

    public interface MoPubNativeNetworkListener {
        void onNativeLoad(NativeAd nativeAd);

        void onNativeFail(NativeErrorCode errorCode);
    }
}
