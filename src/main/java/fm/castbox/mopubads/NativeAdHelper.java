/*
 * Builds a MoPub native ad loader from view-binder layouts and request settings gathered through a
 * fluent builder, then starts it loading. The setters fill one ViewBinder.Builder per ad network,
 * plus the activity, ad unit id, network listener, local extras and an enabled flag. build reads
 * these once, creates the MoPubNative and registers one renderer for each binder that was set. It
 * then sends a request for a fixed set of assets. Ads come back through the network listener;
 * build returns only the loader, which is already loading.
 */
package fm.castbox.mopubads;

import android.app.Activity;

import com.mopub.nativeads.CBStaticNativeAdRenderListener;
import com.mopub.nativeads.CBStaticNativeAdRenderer;
import com.mopub.nativeads.FacebookAdRenderer;
import com.mopub.nativeads.FlurryNativeAdRenderer;
import com.mopub.nativeads.GoogleAdRenderer;
import com.mopub.nativeads.GoogleAppInstallAdRenderer;
import com.mopub.nativeads.GoogleContentAdRenderer;
import com.mopub.nativeads.MediaViewBinder;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.MoPubVideoNativeAdRenderer;
import com.mopub.nativeads.RequestParameters;
import com.mopub.nativeads.VideoAdRenderer;
import com.mopub.nativeads.ViewBinder;

import java.lang.ref.WeakReference;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public class NativeAdHelper {
    /**
     * Collects view binders and request settings; build then creates a MoPubNative, registers
     * renderers and starts loading. Binders left unset are skipped, except the static one.
     */
    public static class NativeAdBuilder {


        /**
         * build calls staticBinder.build() with no null check for the first renderer, so
         * setStaticBinderIds must be called before build or build throws NullPointerException. The
         * same binder also backs a second renderer near the end of build.
         */
        ViewBinder.Builder staticBinder;
        ViewBinder.Builder facebookBinder;
        ViewBinder.Builder adMobInstallBinder;
        ViewBinder.Builder adMobContentBinder;
        ViewBinder.Builder videoBinder;
        MediaViewBinder.Builder mediaBinder;
        /**
         * Starts empty and is never null. addLocalExtra writes into it, and a repeated key
         * replaces the earlier value, as HashMap.put does. build passes the map on only when it
         * holds at least one entry.
         */
        Map<String, Object> localExtras = new HashMap<>();
        MoPubNative.MoPubNativeNetworkListener networkListener;
        String adUnitId;
        /**
         * When non-null, build uses CBStaticNativeAdRenderer instead of
         * MoPubStaticNativeAdRenderer. The same value, null or not, is also passed to both Google
         * renderers.
         */
        CBStaticNativeAdRenderListener staticRenderListener;
        /**
         * Stays false until setEnabled(true). While false, build requests with the unit id
         * "disabled" instead of adUnitId.
         */
        boolean enabled = false;
        /**
         * Held weakly so the builder does not keep the activity alive. build reads it once.
         */
        WeakReference<Activity> activityRef;

        /**
         * Video layouts bind only the main image. A second call replaces the earlier binder rather
         * than merging ids.
         */
        public NativeAdBuilder setVideoBinderIds(int layoutId,
                                                 int mainImageId) {
            videoBinder = new ViewBinder.Builder(layoutId);
            videoBinder.mainImageId(mainImageId);
            return this;
        }


        /**
         * Each call creates a fresh binder, so calling twice keeps only the ids from the last
         * call. Unlike setAdMobBinderIds, this binds a privacy-information icon and takes no
         * rating or social-context ids.
         */
        public NativeAdBuilder setStaticBinderIds(int layoutId,
                                                  int mainImageId,
                                                  int iconImageId,
                                                  int titleId,
                                                  int textId,
                                                  int callToActionId,
                                                  int privacyInformationIconImageId) {
            staticBinder = new ViewBinder.Builder(layoutId);
            staticBinder.mainImageId(mainImageId);
            staticBinder.iconImageId(iconImageId);
            staticBinder.titleId(titleId);
            staticBinder.textId(textId);
            staticBinder.callToActionId(callToActionId);
            staticBinder.privacyInformationIconImageId(privacyInformationIconImageId);
            return this;
        }

        /**
         * Binds the same set of views as setStaticBinderIds, but the result feeds only
         * FacebookAdRenderer.
         */
        public NativeAdBuilder setFacebookBinderIds(int layoutId,
                                                    int mainImageId,
                                                    int iconImageId,
                                                    int titleId,
                                                    int textId,
                                                    int callToActionId,
                                                    int privacyInformationIconImageId) {
            facebookBinder = new ViewBinder.Builder(layoutId);
            facebookBinder.mainImageId(mainImageId);
            facebookBinder.iconImageId(iconImageId);
            facebookBinder.titleId(titleId);
            facebookBinder.textId(textId);
            facebookBinder.callToActionId(callToActionId);
            facebookBinder.privacyInformationIconImageId(privacyInformationIconImageId);
            return this;
        }

        /**
         * Both AdMob layouts share every view id; only the layout differs. Passing 0 as a layout
         * id leaves that binder unset, and build then registers no renderer for it. For example,
         * setAdMobBinderIds(installLayout, 0, ...) produces only a GoogleAppInstallAdRenderer.
         */
        public NativeAdBuilder setAdMobBinderIds(int adMobInstallLayoutId,
                                                 int adMobContentLayoutId,
                                                 int mainImageId,
                                                 int iconImageId,
                                                 int titleId,
                                                 int textId,
                                                 int callToActionId,
                                                 int ratingId,
                                                 int socialContextId) {
            if (adMobInstallLayoutId != 0) {
                adMobInstallBinder = new ViewBinder.Builder(adMobInstallLayoutId);
                adMobInstallBinder.mainImageId(mainImageId);
                adMobInstallBinder.iconImageId(iconImageId);
                adMobInstallBinder.titleId(titleId);
                adMobInstallBinder.textId(textId);
                adMobInstallBinder.callToActionId(callToActionId);
                // ViewBinder.Builder has no dedicated setter for rating or social context, so
                // these go in as extras keyed by GoogleAdRenderer's id constants.
                adMobInstallBinder.addExtra(GoogleAdRenderer.ID_RATING, ratingId);
                adMobInstallBinder.addExtra(GoogleAdRenderer.ID_SOCIAL_CONTEXT, socialContextId);
            }

            if (adMobContentLayoutId != 0) {
                adMobContentBinder = new ViewBinder.Builder(adMobContentLayoutId);
                adMobContentBinder.mainImageId(mainImageId);
                adMobContentBinder.iconImageId(iconImageId);
                adMobContentBinder.titleId(titleId);
                adMobContentBinder.textId(textId);
                adMobContentBinder.callToActionId(callToActionId);
                adMobContentBinder.addExtra(GoogleAdRenderer.ID_RATING, ratingId);
                adMobContentBinder.addExtra(GoogleAdRenderer.ID_SOCIAL_CONTEXT, socialContextId);
            }

            return this;
        }

        /**
         * Only a weak reference is kept. If the activity is collected before build,
         * activityRef.get() returns null, and that null is passed to the MoPubNative constructor.
         */
        public NativeAdBuilder setActivity(Activity activity) {
            this.activityRef = new WeakReference<>(activity);
            return this;
        }

        public NativeAdBuilder setNetworkListener(MoPubNative.MoPubNativeNetworkListener networkListener) {
            this.networkListener = networkListener;
            return this;
        }

        public NativeAdBuilder setAdUnitId(String adUnitId) {
            this.adUnitId = adUnitId;
            return this;
        }

        public NativeAdBuilder addLocalExtra(String key, Object extra) {
            this.localExtras.put(key, extra);
            return this;
        }

        public NativeAdBuilder setEnabled(boolean enable) {
            this.enabled = enable;
            return this;
        }

        public MoPubNative build() {
            // All six assets are requested whichever binders were set. STAR_RATING is asked for
            // even when no layout binds a rating view.
            EnumSet<RequestParameters.NativeAdAsset> desiredAssets = EnumSet.of(RequestParameters.NativeAdAsset.CALL_TO_ACTION_TEXT,
                    RequestParameters.NativeAdAsset.TITLE,
                    RequestParameters.NativeAdAsset.TEXT,
                    RequestParameters.NativeAdAsset.ICON_IMAGE,
                    RequestParameters.NativeAdAsset.MAIN_IMAGE,
                    RequestParameters.NativeAdAsset.STAR_RATING);

            // setActivity must be called before build, because activityRef itself is dereferenced
            // here without a null check.
            MoPubNative moPubNative = new MoPubNative(activityRef.get(), enabled ? adUnitId : "disabled", networkListener);

            // The null check never fails, since the field is initialized where it is declared. The
            // size check keeps an empty map from being set.
            if (localExtras != null && localExtras.size() > 0) {
                moPubNative.setLocalExtras(localExtras);
            }
            if (staticRenderListener == null) {
                moPubNative.registerAdRenderer(new MoPubStaticNativeAdRenderer(staticBinder.build()));
            } else {
                moPubNative.registerAdRenderer(new CBStaticNativeAdRenderer(staticBinder.build(), staticRenderListener));
            }
            if (facebookBinder != null) {
                moPubNative.registerAdRenderer(new FacebookAdRenderer(facebookBinder.build()));
            }
            // The content and app-install renderers both receive staticRenderListener, the same
            // value the static branch above tests.
            if (adMobContentBinder != null) {
                moPubNative.registerAdRenderer(new GoogleContentAdRenderer(adMobContentBinder.build(), staticRenderListener));
            }
            if (adMobInstallBinder != null) {
                moPubNative.registerAdRenderer(new GoogleAppInstallAdRenderer(adMobInstallBinder.build(), staticRenderListener));
            }
            if (mediaBinder != null) {
                moPubNative.registerAdRenderer(new MoPubVideoNativeAdRenderer(mediaBinder.build()));
            }

            // Flurry ads reuse the static layout and view ids, because this renderer is built from
            // staticBinder.
            if (staticBinder != null) {
                moPubNative.registerAdRenderer(new FlurryNativeAdRenderer(staticBinder.build()));
            }

            if (videoBinder != null) {
                moPubNative.registerAdRenderer(new VideoAdRenderer(videoBinder.build()));
            }

            RequestParameters requestParameters = new RequestParameters.Builder()
                    .desiredAssets(desiredAssets)
                    .build();
            // The request is sent inside build, so there is no separate start call; the loader the
            // caller gets back is already loading.
            moPubNative.makeRequest(requestParameters);

            return moPubNative;
        }


    }
}
