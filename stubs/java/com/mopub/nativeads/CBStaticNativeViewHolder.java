package com.mopub.nativeads;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Stand-in for the MoPub ads SDK (ads are a service this machine cannot reach): the views an ad was drawn into, for a render listener.
 */
public class CBStaticNativeViewHolder {

    public final View mainView;
    public final TextView titleView;
    public final TextView textView;
    public final TextView callToActionView;
    public final ImageView mainImageView;
    public final ImageView iconImageView;

    private CBStaticNativeViewHolder(GoogleAdRenderer.GoogleViewHolder holder) {
        mainView = holder.getMainView();
        titleView = holder.getTitleView();
        textView = holder.getTextView();
        callToActionView = holder.getCallToActionView();
        mainImageView = holder.getMainImageView();
        iconImageView = holder.getIconImageView();
    }

    static CBStaticNativeViewHolder fromViewHolder(GoogleAdRenderer.GoogleViewHolder holder) {
        return new CBStaticNativeViewHolder(holder);
    }
}
