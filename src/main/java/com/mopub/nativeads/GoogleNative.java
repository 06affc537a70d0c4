/*
 * Adapts Google's native ad loading to MoPub's custom-event flow. loadNativeAd checks the
 * placement id, sets up ad options and an AdLoader, and on a load wraps the returned app-install
 * or content ad in a GoogleNativeAd subclass, which copies its text, rating, image URLs and extras
 * into plain fields. The wrapper reports success to the listener only after its image URLs are
 * pre-cached, and failures from Google or from caching go to the same listener. prepare later
 * attaches the Google ad to the NativeAdView inside the rendered layout, and an ad-opened event is
 * reported as a click on the most recently loaded ad.
 */
package com.mopub.nativeads;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAdView;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.mopub.common.Preconditions;
import com.mopub.common.logging.MoPubLog;
import com.mopub.mobileads.GoogleSdk;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class GoogleNative extends CustomEventNative {
    public static final String PLACEMENT_ID_KEY = "placement_id";
    /**
     * Set on each successful load and replaced by the next one; onAdOpened reports its click
     * against whichever ad is held here.
     */
    GoogleNativeAd currentAd;

    @Override
    protected void loadNativeAd(final Context context, final CustomEventNativeListener listener, final Map<String, Object> localExtras, final Map<String, String> serverExtras) {
        // A missing or empty placement_id fails at once with a configuration error, and nothing is
        // requested.
        boolean isValidPlacementId = serverExtras.get(PLACEMENT_ID_KEY) != null && serverExtras.get(PLACEMENT_ID_KEY).length() > 0;
        if (isValidPlacementId) {
            String placementId = serverExtras.get(PLACEMENT_ID_KEY);
            GoogleSdk.initialize(context, serverExtras.get("app_id"));
            Integer localAdChoicesPlacement = (Integer) localExtras.get(GoogleAdRenderer.LOCAL_ADCHOICES_PLACEMENT);
            // Asking for image URLs rather than loaded images gives loadImages the URLs it
            // pre-caches through NativeImageHelper.
            NativeAdOptions.Builder builder = (new NativeAdOptions.Builder()).setImageOrientation(2).setReturnUrlsForImageAssets(true);
            // A local Integer under LOCAL_ADCHOICES_PLACEMENT wins over the server's
            // adChoicesPlacement string, which is parsed only when no local value is present.
            if (localAdChoicesPlacement != null) {
                builder.setAdChoicesPlacement(localAdChoicesPlacement.intValue());
            } else {
                String adChoicesPlacement = serverExtras.get("adChoicesPlacement");
                try {
                    builder.setAdChoicesPlacement(Integer.parseInt(adChoicesPlacement));
                } catch (Exception e) {
                    // a missing or malformed server value keeps the default placement
                }
            }

            (new AdLoader.Builder(context.getApplicationContext(), placementId))
                    .forAppInstallAd(appInstallAd -> {
                        // Each ad type is wrapped and stored before image caching starts; the
                        // listener hears of the load only when caching finishes.
                        currentAd = new GoogleAppInstallAd(context, appInstallAd, listener);
                        currentAd.loadImages();
                    })
                    .forContentAd(contentAd -> {
                        currentAd = new GoogleContentAd(context, contentAd, listener);
                        currentAd.loadImages();
                    })
                    .withAdListener(new AdListener() {
                @Override
                public final void onAdFailedToLoad(int errorCode) {
                    // Codes 0 to 3 map one to one onto MoPub error codes, so for example 3 becomes
                    // NETWORK_NO_FILL; any other code becomes UNSPECIFIED.
                    switch (errorCode) {
                        case 0:
                            listener.onNativeAdFailed(NativeErrorCode.NETWORK_INVALID_STATE);
                            break;
                        case 1:
                            listener.onNativeAdFailed(NativeErrorCode.NETWORK_INVALID_REQUEST);
                            break;
                        case 2:
                            listener.onNativeAdFailed(NativeErrorCode.CONNECTION_ERROR);
                            break;
                        case 3:
                            listener.onNativeAdFailed(NativeErrorCode.NETWORK_NO_FILL);
                            break;
                        default:
                            listener.onNativeAdFailed(NativeErrorCode.UNSPECIFIED);
                    }
                }

                @Override
                public final void onAdOpened() {
                    // Clicks are reported here rather than in handleClick, which is empty;
                    // currentAd is null until the first ad loads.
                    if (GoogleNative.this.currentAd != null) {
                        GoogleNative.this.currentAd.notifyAdClicked();
                    }
                }
            }).withNativeAdOptions(builder.build()).build().loadAd((new AdRequest.Builder()).build());
        } else {
            listener.onNativeAdFailed(NativeErrorCode.NATIVE_ADAPTER_CONFIGURATION_ERROR);
        }
    }

    /**
     * Base wrapper for a Google native ad: the constructor keeps only the application context,
     * weakly, and calls populateFields, so subclass data is ready before loadImages or any
     * renderer reads it.
     */
    abstract static class GoogleNativeAd<T extends NativeAd> extends BaseNativeAd implements ClickInterface, ImpressionInterface {
        final WeakReference<Context> contextRef;
        final CustomEventNativeListener listener;
        T nativeAd;
        String callToAction;
        String iconImageUrl;
        String mainImageUrl;
        String text;
        String title;
        Double starRating;
        private boolean impressionRecorded;
        private int impressionMinTimeViewed = 1000;
        private String clickDestinationUrl;
        private String privacyInformationIconImageUrl;
        private String privacyInformationIconClickThroughUrl;
        /**
         * Initialized with the field declaration, which runs before the constructor body, so
         * addExtra calls made from populateFields during construction find a map.
         */
        private final Map<String, Object> extras = new HashMap();

        GoogleNativeAd(Context context, T nativeAd, CustomEventNativeListener listener) {
            this.contextRef = new WeakReference(context.getApplicationContext());
            this.listener = listener;
            this.nativeAd = nativeAd;
            this.populateFields(this.nativeAd);
        }

        /**
         * Depth-first search that returns the view itself when it is a NativeAdView, otherwise the
         * first match among its children in order, and null when the tree has none.
         */
        final NativeAdView findNativeAdView(View v) {
            NativeAdView retVal = null;
            if (v instanceof NativeAdView) {
                retVal = (NativeAdView) v;
            } else if (v instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) v;
                int i = 0;

                while (i < group.getChildCount()) {
                    retVal = this.findNativeAdView(group.getChildAt(i));
                    if (retVal != null) {
                        break;
                    }
                    ++i;
                }
            }

            return retVal;
        }

        protected abstract void populateFields(T value);

        final void addExtra(String key, Object value) {
            this.extras.put(key, value);
        }

        @Override
        public void destroy() {
            this.contextRef.clear();
        }

        /**
         * Hands renderers a new map, so what they do with it does not change this ad's extras; the
         * values themselves are shared.
         */
        final Map<String, Object> copyExtras() {
            return new HashMap(this.extras);
        }

        /**
         * Collects the main, icon and privacy-icon URLs, skipping nulls, so an ad with no images
         * passes an empty list. On success the listener gets onNativeAdLoaded before onAdCached
         * runs; on failure only onNativeAdFailed is called, with the caching error.
         */
        final void loadImages() {
            List<String> imageUrls = new ArrayList();
            if (this.getMainImageUrl() != null) {
                imageUrls.add(this.getMainImageUrl());
            }

            if (this.getIconImageUrl() != null) {
                imageUrls.add(this.getIconImageUrl());
            }

            String privacyInformationImageUrl = this.getPrivacyInformationIconImageUrl();
            if (privacyInformationImageUrl != null) {
                imageUrls.add(privacyInformationImageUrl);
            }

            NativeImageHelper.preCacheImages(this.contextRef.get(), imageUrls, new NativeImageHelper.ImageListener() {
                @Override
                public final void onImagesCached() {
                    GoogleNativeAd.this.listener.onNativeAdLoaded(GoogleNativeAd.this);
                    GoogleNativeAd.this.onAdCached();
                }

                @Override
                public final void onImagesFailedToCache(NativeErrorCode errorCode) {
                    GoogleNativeAd.this.listener.onNativeAdFailed(errorCode);
                }
            });
        }

        public final String getCallToAction() {
            return this.callToAction;
        }

        public final String getClickDestinationUrl() {
            return this.clickDestinationUrl;
        }

        public final Object getExtra(String key) {
            // The NoThrow check returns false for a null key, so a null key yields null here
            // rather than an exception.
            return !Preconditions.NoThrow.checkNotNull(key, "getExtra key is not allowed to be null") ? null : this.extras.get(key);
        }

        public final String getIconImageUrl() {
            return this.iconImageUrl;
        }

        @Override
        public final int getImpressionMinPercentageViewed() {
            // At least half of the view must be visible, together with the minimum time from
            // getImpressionMinTimeViewed, which starts at 1000.
            return 50;
        }

        @Override
        public final int getImpressionMinTimeViewed() {
            return this.impressionMinTimeViewed;
        }

        public final String getMainImageUrl() {
            return this.mainImageUrl;
        }

        public final String getPrivacyInformationIconClickThroughUrl() {
            return this.privacyInformationIconClickThroughUrl;
        }

        public String getPrivacyInformationIconImageUrl() {
            return this.privacyInformationIconImageUrl;
        }

        public final Double getStarRating() {
            return this.starRating;
        }

        public final String getText() {
            return this.text;
        }

        public final String getTitle() {
            return this.title;
        }

        @Override
        public void handleClick(View view) {
        }

        @Override
        public final boolean isImpressionRecorded() {
            return this.impressionRecorded;
        }

        /**
         * Binds the Google ad to the first NativeAdView in the rendered tree; a layout without one
         * is reported to the listener as a renderer configuration error.
         */
        @Override
        public void prepare(View view) {
            NativeAdView adView = this.findNativeAdView(view);
            if (adView != null) {
                adView.setNativeAd(this.nativeAd);
            } else {
                this.listener.onNativeAdFailed(NativeErrorCode.NATIVE_RENDERER_CONFIGURATION_ERROR);
            }

        }

        @Override
        public void recordImpression(View view) {
        }

        @Override
        public final void setImpressionRecorded() {
            this.impressionRecorded = true;
        }
    }

    static final class GoogleAppInstallAd extends GoogleNativeAd<NativeAppInstallAd> {
        GoogleAppInstallAd(Context context, NativeAppInstallAd gmsAppInstallAd, CustomEventNativeListener customEventNativeListener) {
            super(context, gmsAppInstallAd, customEventNativeListener);
        }

        @Override
        protected final void populateFields(NativeAppInstallAd gmsAppInstallAd) {
            // Each text field is converted to a String only when the SDK returns one, so absent
            // values stay null.
            if (gmsAppInstallAd.getCallToAction() != null) {
                this.callToAction = gmsAppInstallAd.getCallToAction().toString();
            }

            if (gmsAppInstallAd.getBody() != null) {
                this.text = gmsAppInstallAd.getBody().toString();
            }

            if (gmsAppInstallAd.getHeadline() != null) {
                this.title = gmsAppInstallAd.getHeadline().toString();
            }

            Double rating;
            // Ratings outside 0.0 to 5.0 are logged and dropped: 4.5 is stored, while 7.0 leaves
            // starRating null.
            if (gmsAppInstallAd.getStarRating() != null) {
                rating = gmsAppInstallAd.getStarRating();
                if (rating == null) {
                    this.starRating = null;
                } else if (rating >= 0.0D && rating <= 5.0D) {
                    this.starRating = rating;
                } else {
                    MoPubLog.d("Ignoring attempt to set invalid star rating (" + rating + "). Must be " + "between 0.0 and 5.0.");
                }
            }

            // Every Bundle entry is copied under its own key; the store and price entries below
            // are added afterwards, so they replace any Bundle entry with the same key.
            if (gmsAppInstallAd.getExtras() != null) {
                Bundle extras = gmsAppInstallAd.getExtras();
                for (String key : extras.keySet()) {
                    this.addExtra(key, extras.get(key));
                }
            }

            if (gmsAppInstallAd.getStore() != null) {
                this.addExtra(GoogleAdRenderer.ID_SOCIAL_CONTEXT, gmsAppInstallAd.getStore().toString());
            }

            if (gmsAppInstallAd.getPrice() != null) {
                this.addExtra(GoogleAdRenderer.ID_PRICE, gmsAppInstallAd.getPrice().toString());
            }

            List<NativeAd.Image> gmsImageList = gmsAppInstallAd.getImages();
            // Only the first image becomes the main image; an empty list gives a null URL, which
            // loadImages skips.
            this.mainImageUrl = gmsImageList.size() > 0 ? (gmsImageList.get(0)).getUri().toString() : null;
            NativeAd.Image iconImage = gmsAppInstallAd.getIcon();
            this.iconImageUrl = iconImage != null ? iconImage.getUri().toString() : null;
        }

        @Override
        public final void clear(View view) {
        }

        /**
         * The Google ad is destroyed before the base class clears the context reference.
         */
        @Override
        public final void destroy() {
            this.nativeAd.destroy();
            super.destroy();
        }
    }

    static final class GoogleContentAd extends GoogleNativeAd<NativeContentAd> {
        GoogleContentAd(Context context, NativeContentAd gmsContentAd, CustomEventNativeListener customEventNativeListener) {
            super(context, gmsContentAd, customEventNativeListener);
        }

        @Override
        protected final void populateFields(NativeContentAd gmsContentAd) {
            if (gmsContentAd.getCallToAction() != null) {
                this.callToAction = gmsContentAd.getCallToAction().toString();
            }

            if (gmsContentAd.getBody() != null) {
                this.text = gmsContentAd.getBody().toString();
            }

            if (gmsContentAd.getHeadline() != null) {
                this.title = gmsContentAd.getHeadline().toString();
            }

            // The advertiser is added before the Bundle is copied, so a Bundle entry named
            // social_context replaces it, the reverse of the app-install order.
            if (gmsContentAd.getAdvertiser() != null) {
                this.addExtra(GoogleAdRenderer.ID_SOCIAL_CONTEXT, gmsContentAd.getAdvertiser().toString());
            }

            if (gmsContentAd.getExtras() != null) {
                Bundle extras = gmsContentAd.getExtras();
                for (String key : extras.keySet()) {
                    this.addExtra(key, extras.get(key));
                }
            }

            List<NativeAd.Image> gmsImageList = gmsContentAd.getImages();
            this.mainImageUrl = gmsImageList.size() > 0 ? (gmsImageList.get(0)).getUri().toString() : null;
            // The logo supplies the icon URL that renderers bind to the icon view.
            NativeAd.Image logoImage = gmsContentAd.getLogo();
            this.iconImageUrl = logoImage != null ? logoImage.getUri().toString() : null;
        }

        @Override
        public final void clear(View view) {
        }

        @Override
        public final void destroy() {
            this.nativeAd.destroy();
            super.destroy();
        }
    }
}
