package com.mopub.nativeads;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Stand-in for the MoPub ads SDK (ads are a service this machine cannot reach): the views of one ad view, found by the binder's ids (none for id 0).
 */
class AdViewBinding {

    View mainView;
    TextView titleView;
    TextView textView;
    TextView callToActionView;
    ImageView mainImageView;
    ImageView iconImageView;
    ImageView privacyInformationIconView;

    static AdViewBinding create(View view, ViewBinder binder) {
        AdViewBinding binding = new AdViewBinding();
        binding.mainView = view;
        binding.titleView = find(view, binder.titleId);
        binding.textView = find(view, binder.textId);
        binding.callToActionView = find(view, binder.callToActionId);
        binding.mainImageView = find(view, binder.mainImageId);
        binding.iconImageView = find(view, binder.iconImageId);
        binding.privacyInformationIconView = find(view, binder.privacyInformationIconImageId);
        return binding;
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View view, int id) {
        return id == 0 ? null : (T) view.findViewById(id);
    }
}
