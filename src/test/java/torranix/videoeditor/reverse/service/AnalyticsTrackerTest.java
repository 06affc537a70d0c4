/*
 * Checks the analytics tracker through the log lines it writes under the FirebaseAnalytics,
 * GoogleAnalytics and FirebaseCrash tags, which Robolectric's ShadowLog reads back. A tracker
 * built through its private constructor is called before and after init, then used for
 * screen-life, screen-view and error events.
 */
package torranix.videoeditor.reverse.service;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

import torranix.videoeditor.reverse.ReverseApp;
import torranix.videoeditor.reverse.ReverseTestCase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTrackerTest extends ReverseTestCase {

    /**
     * Collects every message logged under tag that contains the given text. An empty string
     * matches every message of the tag, so the check before init asks whether anything was logged
     * at all.
     */
    private static List<String> logs(String tag, String containing) {
        List<String> found = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(containing)) {
                found.add(item.msg);
            }
        }
        return found;
    }

    @Test
    public void screenLifeIsSentWhenTheScreenChangesOrPausesAndErrorsCarryTheirCrash() throws Exception {
        // The constructor is private, so reflection builds a fresh tracker that has not been
        // through init.
        Constructor<AnalyticsTracker> create = AnalyticsTracker.class.getDeclaredConstructor();
        create.setAccessible(true);
        AnalyticsTracker tracker = create.newInstance();
        // Clears the logs left from start-up so the counts below cover only this tracker.
        ShadowLog.clear();
        tracker.trackScreen("before");
        tracker.trackScreenPause("before");
        assertTrue("before init nothing is sent", logs("FirebaseAnalytics", "").isEmpty() && logs("GoogleAnalytics", "").isEmpty());

        tracker.init(ReverseApp.getInstance());
        tracker.trackScreen("one");
        // The short sleeps keep the timestamps of consecutive calls apart.
        Thread.sleep(5);
        tracker.trackScreen("one");
        Thread.sleep(5);
        tracker.trackScreen("two");
        tracker.trackScreenPause("one");
        Thread.sleep(5);
        tracker.trackScreenPause("two");
        tracker.trackScreen("three");
        // Only two lives are expected, one and then two, from four screen calls and two pauses.
        List<String> lives = logs("FirebaseAnalytics", "screen_life");
        assertEquals(2, lives.size());
        assertTrue(lives.get(0).contains("item_name=one"));
        assertTrue(lives.get(1).contains("item_name=two"));
        // Every trackScreen call after init logs one screenview, repeats included: one, one, two
        // and three make four.
        assertEquals(4, logs("GoogleAnalytics", "screenview").size());

        // Only the ffmpeg error adds a crash report, but both errors log an apperr event, which
        // gives one and two.
        tracker.trackFfmpegError("-i clip.mp4 out.mp4");
        tracker.trackNoFileError();
        assertEquals(1, logs("FirebaseCrash", "report").size());
        assertEquals(2, logs("FirebaseAnalytics", "apperr").size());
    }
}
