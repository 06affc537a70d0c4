/*
 * Renders a Google content ad the same way as the app-install renderer, but registers its views
 * with a NativeContentAdView and maps them to content-ad roles: the icon view becomes the logo
 * view and the social-context view becomes the advertiser view. No star-rating or store view is
 * registered.
 */
package com.mopub.nativeads;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.google.android.gms.ads.formats.NativeContentAdView;
import com.mopub.common.Preconditions;

public class GoogleContentAdRenderer extends GoogleAdRenderer implements MoPubAdRenderer<GoogleNative.GoogleContentAd> {
    /**
     * Optional; without it no callback follows a render.
     */
    private CBStaticNativeAdRenderListener renderListener;

    public GoogleContentAdRenderer(ViewBinder viewBinder) {
        super(viewBinder);
    }

    public GoogleContentAdRenderer(ViewBinder viewBinder, CBStaticNativeAdRenderListener listener) {
        super(viewBinder);
        this.renderListener = listener;
    }

    @Override
    public View createAdView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(this.viewBinder.layoutId, parent, false);
    }

    @Override
    public void renderAdView(View view, GoogleNative.GoogleContentAd contentAd) {
        GoogleViewHolder viewHolder = this.viewHolders.get(view);
        if (viewHolder == null) {
            viewHolder = GoogleViewHolder.create(view, this.viewBinder);
            this.viewHolders.put(view, viewHolder);
        }

        ImageView mainImageImageView = viewHolder.getMainImageView();
        NativeRendererHelper.addTextView(viewHolder.getTitleView(), contentAd.getTitle());
        NativeRendererHelper.addTextView(viewHolder.getTextView(), contentAd.getText());
        NativeRendererHelper.addTextView(viewHolder.getCallToActionView(), contentAd.getCallToAction());

        NativeImageHelper.loadImageView(contentAd.getMainImageUrl(), mainImageImageView);
        NativeImageHelper.loadImageView(contentAd.getIconImageUrl(), viewHolder.getIconImageView());

        // An empty or null logo URL puts the main image into the icon view as well.
        if (viewHolder.getIconImageView() != null && TextUtils.isEmpty(contentAd.getIconImageUrl())) {
            NativeImageHelper.loadImageView(contentAd.getMainImageUrl(), viewHolder.getIconImageView());
        }

        NativeRendererHelper.addPrivacyInformationIcon(viewHolder.getPrivacyInformationIconImageView(), contentAd.getPrivacyInformationIconImageUrl(), contentAd.getPrivacyInformationIconClickThroughUrl());

        RatingBar ratingBar = viewHolder.getRatingBar();
        if (ratingBar != null) {
            // GoogleContentAd never sets a star rating, so for content ads this check always fails
            // and a bound rating bar is set INVISIBLE.
            if (contentAd.getStarRating() != null) {
                ratingBar.setRating(contentAd.getStarRating().floatValue());
                ratingBar.setVisibility(View.VISIBLE);
            } else {
                ratingBar.setVisibility(View.INVISIBLE);
            }
        }

        NativeRendererHelper.updateExtras(viewHolder.getMainView(), this.viewBinder.extras, contentAd.copyExtras());
        // Requires a NativeContentAdView at or under the rendered view; findNativeAdView locates
        // it depth-first.
        NativeContentAdView nativeAdView = (NativeContentAdView) contentAd.findNativeAdView(view);
        nativeAdView.setHeadlineView(viewHolder.getTitleView());
        nativeAdView.setImageView(viewHolder.getMainImageView());
        nativeAdView.setBodyView(viewHolder.getTextView());
        nativeAdView.setCallToActionView(viewHolder.getCallToActionView());
        nativeAdView.setLogoView(viewHolder.getIconImageView());
        // The ad's extras hold the advertiser name under ID_SOCIAL_CONTEXT, set by
        // GoogleContentAd.populateFields.
        nativeAdView.setAdvertiserView(viewHolder.getSocialContext());

        if(viewHolder.getMainView() != null) {
            viewHolder.getMainView().setVisibility(View.VISIBLE);
        }

        if (this.renderListener != null) {
            // Listener failures are swallowed so they cannot interrupt a render that has already
            // completed.
            try {
                this.renderListener.onAdRendered(CBStaticNativeViewHolder.fromViewHolder(viewHolder),
                        CBStaticNativeAdHolder.fromStaticNativeAd(contentAd));
            } catch (Exception e) {
            }
        }
    }

    @Override
    public boolean supports(BaseNativeAd baseAd) {
        // The null check runs before the type test.
        Preconditions.checkNotNull(baseAd);
        return baseAd instanceof GoogleNative.GoogleContentAd;
    }
}
