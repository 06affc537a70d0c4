package com.mopub.nativeads;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Map;

/**
 * Stand-in for the MoPub ads SDK (ads are a service this machine cannot reach): fills an ad's views.
 */
public class NativeRendererHelper {

    public static void addTextView(TextView textView, String text) {
        if (textView != null) {
            textView.setText(text);
        }
    }

    /**
     * Shows the privacy icon, opening its click-through page on a tap; hidden without an image.
     */
    public static void addPrivacyInformationIcon(ImageView view, String imageUrl, final String clickThroughUrl) {
        if (view == null) {
            return;
        }
        // Without an image URL, MoPub shows its built-in privacy icon; this stub hides the view
        // instead.
        if (imageUrl == null) {
            view.setVisibility(View.INVISIBLE);
            return;
        }
        NativeImageHelper.loadImageView(imageUrl, view);
        view.setVisibility(View.VISIBLE);
        if (clickThroughUrl != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(clickThroughUrl))
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            });
        }
    }

    /**
     * Puts each extra the binder has a view id for into that view: text into a TextView, an image
     * URL into an ImageView.
     */
    public static void updateExtras(View mainView, Map<String, Integer> extrasIds, Map<String, Object> extras) {
        if (mainView == null) {
            return;
        }
        for (Map.Entry<String, Integer> entry : extrasIds.entrySet()) {
            View view = mainView.findViewById(entry.getValue());
            Object value = extras.get(entry.getKey());
            if (view instanceof ImageView && value instanceof String) {
                NativeImageHelper.loadImageView((String) value, (ImageView) view);
            } else if (view instanceof TextView && value instanceof CharSequence) {
                ((TextView) view).setText((CharSequence) value);
            }
        }
    }
}
