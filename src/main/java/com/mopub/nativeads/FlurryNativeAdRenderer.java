/*
 * Builds and fills the view for a Flurry native ad, which shows either a still main image or a
 * video. createAdView inflates the binder's layout and, when it has a main image view, inserts an
 * empty FrameLayout right after that image in the same parent, with a copy of the image's layout
 * params, and then hides the image. renderAdView finds that FrameLayout again as the image's next
 * sibling and caches it per ad view. It then fills the text and icon views and shows whichever of
 * image or container fits the ad type, hiding the other.
 */
package com.mopub.nativeads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.mopub.common.VisibleForTesting;

import java.util.WeakHashMap;

import common.log.AppLogger;

public class FlurryNativeAdRenderer implements MoPubAdRenderer<FlurryCustomEventNative.FlurryNativeAd> {
    private final ViewBinder viewBinder;
    @VisibleForTesting
    final WeakHashMap<View, FlurryAdViewHolder> viewHolders;

    public FlurryNativeAdRenderer(ViewBinder viewBinder) {
        this.viewBinder = viewBinder;
        this.viewHolders = new WeakHashMap<>();
    }

    @Override
    public View createAdView(Context context, ViewGroup parent) {
        View adView = LayoutInflater.from(context).inflate(viewBinder.layoutId, parent, false);

        View v = adView.findViewById(viewBinder.mainImageId);
        if (v != null) {
            ViewGroup.LayoutParams params = v.getLayoutParams();

            // clone the layout params just in case; in a RelativeLayout with v's margins and rules
            ViewGroup.LayoutParams newParams = new ViewGroup.LayoutParams(params);
            // The MarginLayoutParams constructor carries over the margins, and the loop copies
            // each rule verb with its anchor value, so an image centered in its parent gives the
            // container the same centering. Outside a RelativeLayout only width and height are
            // copied.
            if (params instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams((ViewGroup.MarginLayoutParams) params);
                int[] rules = ((RelativeLayout.LayoutParams) params).getRules();
                for (int verb = 0; verb < rules.length; verb++) {
                    relativeParams.addRule(verb, rules[verb]);
                }
                newParams = relativeParams;
            }

            // INVISIBLE keeps the image's space, so siblings placed relative to it do not move;
            // GONE in other parents frees that space.
            if (params instanceof RelativeLayout.LayoutParams) {
                // If the main_image exists inside a RelativeLayout, it may have been centered within the container,
                // reset the visibility to prevent it from showing.
                v.setVisibility(View.INVISIBLE);
            } else {
                v.setVisibility(View.GONE);
            }

            FrameLayout videoView = new FrameLayout(context);

            ViewGroup vg = (ViewGroup) v.getParent();
            // Inserting at the image's index plus one is what renderAdView relies on when it takes
            // the next sibling as the media container.
            vg.addView(videoView, vg.indexOfChild(v) + 1, newParams);
        }

        return adView;
    }

    @Override
    public void renderAdView(View view, FlurryCustomEventNative.FlurryNativeAd flurryNativeAd) {
        FlurryAdViewHolder flurryAdViewHolder = this.viewHolders.get(view);
        if (flurryAdViewHolder == null) {
            AdViewBinding viewBinding = AdViewBinding.create(view, this.viewBinder);

            FrameLayout mediaContainer = null;
            boolean mainImageInRelativeView = false;
            if (viewBinding.mainImageView != null) {
                ViewGroup vg = (ViewGroup) viewBinding.mainImageView.getParent();
                mainImageInRelativeView = vg instanceof RelativeLayout;

                // getChildAt returns null when the image is the last child; that, or a sibling
                // that is not a FrameLayout, leaves mediaContainer null, for example when the
                // layout was not built by createAdView.
                View v = vg.getChildAt(vg.indexOfChild(viewBinding.mainImageView) + 1);

                if (v instanceof FrameLayout) {
                    mediaContainer = (FrameLayout) v;
                }
            }

            flurryAdViewHolder = new FlurryAdViewHolder(viewBinding, mediaContainer, mainImageInRelativeView);
            this.viewHolders.put(view, flurryAdViewHolder);

        }

        NativeRendererHelper.addTextView(flurryAdViewHolder.binding.titleView, flurryNativeAd.getTitle());
        NativeRendererHelper.addTextView(flurryAdViewHolder.binding.textView, flurryNativeAd.getText());
        NativeRendererHelper.addTextView(flurryAdViewHolder.binding.callToActionView, flurryNativeAd.getCallToAction());
        NativeImageHelper.loadImageView(flurryNativeAd.getIconImageUrl(), flurryAdViewHolder.binding.iconImageView);
        // The privacy icon's image and click-through URL come from Flurry's extras under fixed
        // keys, and the same image is then loaded into that view directly below.
        NativeRendererHelper.addPrivacyInformationIcon(flurryAdViewHolder.binding.privacyInformationIconView, (String) flurryNativeAd.getExtras().get("flurry_brandingimage"), (String) flurryNativeAd.getExtras().get("flurry_brandingimage_click_through_url"));

        NativeImageHelper.loadImageView((String) flurryNativeAd.getExtras().get("flurry_brandingimage"), flurryAdViewHolder.binding.privacyInformationIconView);

        // Video and image ads flip the same pair of views in opposite directions, so a reused view
        // that last showed the other kind is reset here.
        if (flurryNativeAd.flurryAd.isVideoAd()) {
            AppLogger.log("FlurryNative: setVideoView");
            // With no media container the whole video branch is skipped, so no video loads and the
            // main image keeps the visibility it already had.
            if (flurryAdViewHolder.mediaContainer != null) {
                flurryAdViewHolder.mediaContainer.setVisibility(View.VISIBLE);

                ViewGroup videoContainer = flurryAdViewHolder.mediaContainer;

                flurryNativeAd.flurryAd.getAsset("videoUrl").loadAssetIntoView(videoContainer);

                if (flurryAdViewHolder.binding.mainImageView != null) {
                    if (flurryAdViewHolder.isMainImageViewInRelativeView()) {
                        // Replace the MainImageView with the VideoView, if the MainImageView was centered
                        // inside a RelativeLayout, otherwise the VideoView won't appear.
                        flurryAdViewHolder.binding.mainImageView.setVisibility(View.INVISIBLE);
                    } else {
                        flurryAdViewHolder.binding.mainImageView.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            if (flurryAdViewHolder.binding.mainImageView != null) {
                AppLogger.log("FlurryNative: setMainImageView");
                flurryAdViewHolder.binding.mainImageView.setVisibility(View.VISIBLE);
                NativeImageHelper.loadImageView(flurryNativeAd.getMainImageUrl(), flurryAdViewHolder.binding.mainImageView);
                if (flurryAdViewHolder.mediaContainer != null) {
                    if (flurryAdViewHolder.isMainImageViewInRelativeView()) {
                        flurryAdViewHolder.mediaContainer.setVisibility(View.INVISIBLE);
                    } else {
                        flurryAdViewHolder.mediaContainer.setVisibility(View.GONE);
                    }
                }
            }
        }

        NativeRendererHelper.updateExtras(flurryAdViewHolder.binding.mainView, this.viewBinder.extras, flurryNativeAd.getExtras());
        if (flurryAdViewHolder.binding.mainView != null) {
            flurryAdViewHolder.binding.mainView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean supports(BaseNativeAd baseAd) {
        return baseAd instanceof FlurryCustomEventNative.FlurryNativeAd;
    }

    /**
     * Built once per ad view in renderAdView; the relative-layout flag picks INVISIBLE over GONE
     * whenever the image or the container is hidden.
     */
    static final class FlurryAdViewHolder {
        final AdViewBinding binding;
        final ViewGroup mediaContainer;
        private final boolean mainImageInRelativeView;

        FlurryAdViewHolder(AdViewBinding binding, ViewGroup mediaContainer, boolean mainImageInRelativeView) {
            this.binding = binding;
            this.mediaContainer = mediaContainer;
            this.mainImageInRelativeView = mainImageInRelativeView;
        }

        public final boolean isMainImageViewInRelativeView() {
            return this.mainImageInRelativeView;
        }

    }
}
