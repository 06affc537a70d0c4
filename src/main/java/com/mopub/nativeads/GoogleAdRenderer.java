/*
 * Shared base for the Google native ad renderers: it keeps the view binder, the extras keys that
 * tie binder ids to ad values, and a per-view cache of GoogleViewHolder objects.
 * GoogleViewHolder.create resolves the standard bound views through AdViewBinding and adds an
 * optional rating bar and social-context text view, whose ids come from the binder's extras.
 */
package com.mopub.nativeads;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.mopub.common.logging.MoPubLog;

import java.util.WeakHashMap;

public class GoogleAdRenderer {
    /**
     * The extras keys that GoogleViewHolder.create reads from the binder and GoogleNative writes to
     * the ad.
     */
    public static final String ID_RATING = "rating";
    public static final String ID_PRICE = "price";
    public static final String ID_SOCIAL_CONTEXT = "social_context";
    /**
     * Key in the local extras passed to GoogleNative.loadNativeAd; an Integer stored under it
     * takes precedence over the server's adChoicesPlacement value.
     */
    public static final String LOCAL_ADCHOICES_PLACEMENT = "adChoicesPlacement";
    protected final ViewBinder viewBinder;
    /**
     * Weak keys let a cached holder go once its ad view is no longer referenced; subclasses fill
     * this on the first render of each view.
     */
    protected final WeakHashMap<View, GoogleViewHolder> viewHolders;

    public GoogleAdRenderer(ViewBinder viewBinder) {
        this.viewBinder = viewBinder;
        this.viewHolders = new WeakHashMap();
    }

    static final class GoogleViewHolder {
        private final AdViewBinding binding;
        private final RatingBar ratingBar;
        private final TextView socialContextView;

        private GoogleViewHolder(AdViewBinding binding, TextView socialContextView, RatingBar ratingBar) {
            this.binding = binding;
            this.socialContextView = socialContextView;
            this.ratingBar = ratingBar;
        }

        /**
         * Each optional view is looked up only when the binder's extras map has an id for it. If
         * either lookup finds a view of the wrong type, the ClassCastException drops both optional
         * views, while the standard binding is kept.
         */
        static GoogleViewHolder create(View view, ViewBinder viewBinder) {
            AdViewBinding viewBinding = AdViewBinding.create(view, viewBinder);

            GoogleViewHolder holder;
            try {
                RatingBar ratingBar = viewBinder.extras.get(ID_RATING) != null ? (RatingBar) view.findViewById(viewBinder.extras.get(ID_RATING)) : null;
                TextView socialContextView = viewBinder.extras.get(ID_SOCIAL_CONTEXT) != null ? (TextView) view.findViewById(viewBinder.extras.get(ID_SOCIAL_CONTEXT)) : null;

                holder = new GoogleViewHolder(viewBinding, socialContextView, ratingBar);
            } catch (ClassCastException e) {
                MoPubLog.w("Could not cast from id in ViewBinder to expected View type", e);
                holder = new GoogleViewHolder(viewBinding, null, null);
            }

            return holder;
        }

        public final TextView getCallToActionView() {
            return this.binding.callToActionView;
        }

        public final ImageView getIconImageView() {
            return this.binding.iconImageView;
        }

        public final ImageView getMainImageView() {
            return this.binding.mainImageView;
        }

        public final View getMainView() {
            return this.binding.mainView;
        }

        public final ImageView getPrivacyInformationIconImageView() {
            return this.binding.privacyInformationIconView;
        }

        public final RatingBar getRatingBar() {
            return this.ratingBar;
        }

        public final TextView getSocialContext() {
            return this.socialContextView;
        }

        public final TextView getTextView() {
            return this.binding.textView;
        }

        public final TextView getTitleView() {
            return this.binding.titleView;
        }

    }

}
