package com.mopub.nativeads;

import android.view.View;

/**
 * Stand-in for the MoPub ads SDK (ads are a service this machine cannot reach): an ad that handles its own clicks.
 */
public interface ClickInterface {
    void handleClick(View view);
}
