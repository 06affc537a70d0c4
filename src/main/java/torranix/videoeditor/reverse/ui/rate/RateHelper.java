/*
 * Keeps the last screen passed to init, and when rate is called it tries the app store from that
 * screen, falling back to a feedback dialog with send and cancel actions.
 */
package torranix.videoeditor.reverse.ui.rate;

import android.app.Activity;

import torranix.videoeditor.reverse.ui.feedback.FeedbackDialog;
import torranix.videoeditor.reverse.util.AppStoreIntents;

import java.lang.ref.WeakReference;

/**
 * Rates the app from the screen given to init: the store page first, the feedback dialog when the
 * store cannot be opened.
 */
public class RateHelper {

    /**
     * Weak, so the helper never keeps a finished screen alive.
     */
    private static WeakReference<Activity> activityRef;

    public static void init(Activity activity) {
        // Each call replaces the earlier screen, and rate uses only the latest one.
        activityRef = new WeakReference<>(activity);
    }

    public static void rate() {
        // Null before init, or once the screen has been collected; in both cases rate does
        // nothing.
        final Activity activity = activityRef == null ? null : activityRef.get();
        if (activity == null || AppStoreIntents.openAppStore(activity)) {
            return;
        }
        final FeedbackDialog dialog = new FeedbackDialog(activity);
        dialog.setFeedbackListener(new FeedbackDialog.FeedbackActionListener() {
            @Override
            public void onFeedback() {
                // The email is sent through the same activity the dialog was built on.
                FeedbackDialog.sendFeedbackEmail(activity);
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
