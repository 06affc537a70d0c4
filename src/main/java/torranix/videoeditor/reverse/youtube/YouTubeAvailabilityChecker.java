/*
 * A single shared checker asks the YouTube API service utility whether the service can be used,
 * and if not, shows the dialog that the result itself supplies.
 */
package torranix.videoeditor.reverse.youtube;

import android.app.Activity;

import com.google.android.youtube.player.YouTubeApiServiceUtil;
import com.google.android.youtube.player.YouTubeInitializationResult;

/**
 * Tells the user when the examples cannot play because the YouTube player service is missing.
 */
public class YouTubeAvailabilityChecker {

    private static final YouTubeAvailabilityChecker instance = new YouTubeAvailabilityChecker();

    /**
     * The request code passed to the error dialog for its recovery activity.
     */
    private static final int RECOVERY_REQUEST = 1;

    public static YouTubeAvailabilityChecker getInstance() {
        return instance;
    }

    public void checkAvailability(Activity activity) {
        YouTubeInitializationResult result = YouTubeApiServiceUtil.isYouTubeApiServiceAvailable(activity);
        // Any result other than SUCCESS shows a dialog; on success the user sees nothing.
        if (result != YouTubeInitializationResult.SUCCESS) {
            result.getErrorDialog(activity, RECOVERY_REQUEST).show();
        }
    }
}
