package com.mopub.nativeads;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Stand-in for the MoPub ads SDK (ads are a service this machine cannot reach): ad images. Nothing is fetched ahead: images load when they are shown.
 */
public class NativeImageHelper {

    public static void preCacheImages(Context context, List<String> urls, ImageListener listener) {
        // Always reports success at once; MoPub downloads first and may report failure.
        listener.onImagesCached();
    }

    public static void loadImageView(String url, ImageView imageView) {
        if (url != null && imageView != null) {
            Glide.with(imageView.getContext()).load(url).into(imageView);
        }
    }

    public interface ImageListener {
        void onImagesCached();

        void onImagesFailedToCache(NativeErrorCode errorCode);
    }
}
