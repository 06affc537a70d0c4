package com.mopub.nativeads;

import android.view.View;

/**
 * Stand-in for the MoPub ads SDK (ads are a service this machine cannot reach): an ad that records its own impressions.
 */
public interface ImpressionInterface {
    int getImpressionMinPercentageViewed();

    int getImpressionMinTimeViewed();

    void recordImpression(View view);

    boolean isImpressionRecorded();

    void setImpressionRecorded();
}
