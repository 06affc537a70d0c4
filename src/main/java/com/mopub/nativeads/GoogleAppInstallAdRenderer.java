/*
 * Renders a Google app-install ad into a layout inflated from the binder. It fills the shared
 * GoogleViewHolder's views, registers them with the NativeAppInstallAdView found in the layout,
 * and then reports the rendered holders to a listener when one was given.
 */
package com.mopub.nativeads;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.mopub.common.Preconditions;

public class GoogleAppInstallAdRenderer extends GoogleAdRenderer implements MoPubAdRenderer<GoogleNative.GoogleAppInstallAd> {
    /**
     * Null when built with the one-argument constructor, in which case no render callback is made.
     */
    private CBStaticNativeAdRenderListener renderListener;

    public GoogleAppInstallAdRenderer(ViewBinder viewBinder) {
        super(viewBinder);
    }

    public GoogleAppInstallAdRenderer(ViewBinder viewBinder, CBStaticNativeAdRenderListener listener) {
        super(viewBinder);
        this.renderListener = listener;
    }

    @Override
    public View createAdView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(this.viewBinder.layoutId, parent, false);
    }

    @Override
    public void renderAdView(View view, GoogleNative.GoogleAppInstallAd appInstallAd) {
        GoogleViewHolder viewHolder = this.viewHolders.get(view);
        if (viewHolder == null) {
            viewHolder = GoogleViewHolder.create(view, this.viewBinder);
            this.viewHolders.put(view, viewHolder);
        }

        ImageView mainImageImageView = viewHolder.getMainImageView();
        NativeRendererHelper.addTextView(viewHolder.getTitleView(), appInstallAd.getTitle());
        NativeRendererHelper.addTextView(viewHolder.getTextView(), appInstallAd.getText());
        NativeRendererHelper.addTextView(viewHolder.getCallToActionView(), appInstallAd.getCallToAction());

        NativeImageHelper.loadImageView(appInstallAd.getMainImageUrl(), mainImageImageView);
        NativeImageHelper.loadImageView(appInstallAd.getIconImageUrl(), viewHolder.getIconImageView());

        // When the ad has no icon URL, its main image fills the icon view as well; for example, a
        // null or empty icon URL together with a main image URL shows the main image in both
        // views.
        if (viewHolder.getIconImageView() != null && TextUtils.isEmpty(appInstallAd.getIconImageUrl())) {
            NativeImageHelper.loadImageView(appInstallAd.getMainImageUrl(), viewHolder.getIconImageView());
        }

        NativeRendererHelper.addPrivacyInformationIcon(viewHolder.getPrivacyInformationIconImageView(), appInstallAd.getPrivacyInformationIconImageUrl(), appInstallAd.getPrivacyInformationIconClickThroughUrl());

        RatingBar ratingBar = viewHolder.getRatingBar();
        if (ratingBar != null) {
            // A null rating leaves the bar INVISIBLE, which keeps its space in the layout rather
            // than collapsing it as GONE would.
            if (appInstallAd.getStarRating() != null) {
                ratingBar.setRating(appInstallAd.getStarRating().floatValue());
                ratingBar.setVisibility(View.VISIBLE);
            } else {
                ratingBar.setVisibility(View.INVISIBLE);
            }
        }

        NativeRendererHelper.updateExtras(viewHolder.getMainView(), this.viewBinder.extras, appInstallAd.copyExtras());
        // The layout must contain a NativeAppInstallAdView, either as the root or as a descendant;
        // findNativeAdView returns the first one in depth-first order.
        NativeAppInstallAdView nativeAdView = (NativeAppInstallAdView) appInstallAd.findNativeAdView(view);
        nativeAdView.setHeadlineView(viewHolder.getTitleView());
        nativeAdView.setImageView(viewHolder.getMainImageView());
        nativeAdView.setBodyView(viewHolder.getTextView());
        nativeAdView.setCallToActionView(viewHolder.getCallToActionView());
        nativeAdView.setIconView(viewHolder.getIconImageView());
        nativeAdView.setStarRatingView(viewHolder.getRatingBar());
        // The store view gets the social-context view; the ad's extras hold the store name under
        // ID_SOCIAL_CONTEXT.
        nativeAdView.setStoreView(viewHolder.getSocialContext());

        if(viewHolder.getMainView() != null) {
            viewHolder.getMainView().setVisibility(View.VISIBLE);
        }

        if (this.renderListener != null) {
            // Any exception from building the listener's holders or from the callback itself is
            // caught and dropped, so a listener failure cannot undo a render that has already
            // finished.
            try {
                this.renderListener.onAdRendered(CBStaticNativeViewHolder.fromViewHolder(viewHolder),
                        CBStaticNativeAdHolder.fromStaticNativeAd(appInstallAd));
            } catch (Exception e) {
            }
        }
    }

    @Override
    public boolean supports(BaseNativeAd baseAd) {
        Preconditions.checkNotNull(baseAd);
        return baseAd instanceof GoogleNative.GoogleAppInstallAd;
    }

}
