/*
 * Background service that watches the external video media store. When that store changes, it asks
 * PushTimeChecker whether a reminder is due, and if so records it with AnalyticsTracker and posts
 * it through PushNotifier. The observer is registered in onCreate and unregistered in onDestroy
 * through the same static field.
 */
package torranix.videoeditor.reverse.service.push;

import android.app.Service;
import android.content.Intent;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.provider.MediaStore;

import torranix.videoeditor.reverse.service.AnalyticsTracker;

public class MediaListenerService extends Service {

    public static MediaChangeObserver contentObserver;

    /**
     * Returning null means the service can only be started, not bound.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerObserver();
        AnalyticsTracker.getInstance().trackScreen("service");
    }

    @Override
    public void onDestroy() {
        getContentResolver().unregisterContentObserver(contentObserver);
        super.onDestroy();
    }

    private void registerObserver() {
        // The Handler is created on the thread that runs onCreate, so onChange callbacks arrive on
        // that thread. notifyForDescendants is true, so changes to individual video rows trigger
        // it as well.
        contentObserver = new MediaChangeObserver(new Handler());
        getContentResolver().registerContentObserver(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, contentObserver);
    }

    class MediaChangeObserver extends ContentObserver {

        public MediaChangeObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            // Routes the one-argument callback into the two-argument one, so both forms go through
            // the same check.
            onChange(selfChange, null);
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            // Any Throwable from the check, the tracking or the notification is caught and
            // dropped, so a failure never leaves the observer callback.
            try {
                if (PushTimeChecker.shouldShowPush()) {
                    AnalyticsTracker.getInstance().trackPushSent();
                    PushNotifier.getInstance().showFileNotification(null);
                }
            } catch (Throwable throwable) {
            }
        }
    }
}
