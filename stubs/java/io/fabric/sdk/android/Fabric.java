package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Fabric (analytics is a service this machine cannot reach): logs the kits it starts.
 */
public class Fabric {

    public static void with(Context context, Kit... kits) {
        for (Kit kit : kits) {
            // Only logs; Fabric itself starts each kit.
            Log.i("Fabric", "started " + kit.getClass().getSimpleName());
        }
    }
}
