/*
 * Decides whether a reminder push is due from the stored last app-entry and last main-screen-entry
 * times, measured in whole days.
 */
package torranix.videoeditor.reverse.service.push;

import java.util.concurrent.TimeUnit;

import torranix.videoeditor.reverse.service.RecordService;

public class PushTimeChecker {

    public static boolean shouldShowPush() {
        long lastEnterAppTime = RecordService.getInstance().getPreferences().getLastEnterAppTime();
        long lastEnterMainTime = RecordService.getInstance().getPreferences().getLastEnterMainTime();
        long now = System.currentTimeMillis();
        // convert truncates, so 47 hours counts as 1 day. A stored -1 for "never" gives an
        // interval of about the whole epoch, far above any threshold.
        long lastEnterAppInterval = TimeUnit.DAYS.convert(now - lastEnterAppTime, TimeUnit.MILLISECONDS);
        long lastEnterMainInterval = TimeUnit.DAYS.convert(now - lastEnterMainTime, TimeUnit.MILLISECONDS);
        // Example: app entered 1 day ago and main screen 2 days ago gives 2 < 4, then 1 is in 1..2
        // and 2 >= 1, so the result is true. If the app was entered today (0 days), the result is
        // false.
        if (lastEnterMainInterval < 4) {
            // 1 to 2 days since the last app enter and at least 1 day since the last main screen enter
            return lastEnterAppInterval >= 1 && lastEnterAppInterval <= 2 && lastEnterMainInterval >= 1;
        }
        // Reached when the main screen was last entered 4 or more days ago, or never. For example,
        // main entered 5 days ago returns true whatever the app-entry time.
        return true;
    }
}
