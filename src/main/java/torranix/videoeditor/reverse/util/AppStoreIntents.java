/*
 * Opens the current app's store listing by trying three VIEW intents in a fixed order and starting
 * the first one that the device can resolve.
 */
package torranix.videoeditor.reverse.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.List;

public class AppStoreIntents {

    /**
     * Opens this app's page in the first app store that can handle it
     * (Google Play, then Samsung, then Amazon).
     * @param context Context
     *
     * @return false if starting the store failed with an exception
     */
    public static boolean openAppStore(Context context) {
        // The app's own package name is the id in all three store URLs.
        String packageName = context.getPackageName();
        Intent marketIntent = marketIntent(packageName);
        Intent samsungIntent = samsungIntent(packageName);
        Intent amazonIntent = amazonIntent(packageName);

        try {
            if(canResolve(context, marketIntent)) {
                context.startActivity(marketIntent);
            } else if(canResolve(context, samsungIntent)) {
                context.startActivity(samsungIntent);
            } else if(canResolve(context, amazonIntent)) {
                context.startActivity(amazonIntent);
            }
            // Also returns true when none of the intents resolves, since nothing is started in
            // that case.
            return true;
        } catch (Exception e) {
            // unexpected errors while open app store.
            return false;
        }
    }

    static boolean canResolve(Context context, Intent intent) {
        PackageManager pm = context.getPackageManager();
        // A non-empty list of matching activities means startActivity has a handler, so a missing
        // store is skipped rather than raising ActivityNotFoundException.
        List<ResolveInfo> info = pm.queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER);
        return (info != null && info.size() > 0);
    }

    /**
     * AppStore Intent
     */

    public static Intent marketIntent(String packageName) {
        String url = "market://details?id=" + packageName;
        return buildViewIntent(url);
    }

    public static Intent amazonIntent(String packageName) {
        String url = "http://www.amazon.com/gp/mas/dl/android?p=" + packageName;
        return buildViewIntent(url);
    }

    public static Intent samsungIntent(String packageName) {
        String url = "samsungapps://ProductDetail/" + packageName;
        return buildViewIntent(url);
    }

    private static Intent buildViewIntent(String url) {
        Uri uri = Uri.parse(url);
        Intent i = new Intent(Intent.ACTION_VIEW, uri);
        // NEW_TASK is required when an activity is started from a Context that is not an Activity,
        // such as the application context.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return i;
    }
}
