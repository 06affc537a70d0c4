package com.google.android.gms.ads.formats;

import android.net.Uri;
import android.os.Bundle;

/**
 * Stand-in for the Google Mobile Ads SDK (ads are a service this machine cannot reach): a loaded native ad.
 */
public abstract class NativeAd {

    public abstract Bundle getExtras();

    public abstract void destroy();

    public abstract static class Image {
        public abstract Uri getUri();
    }
}
