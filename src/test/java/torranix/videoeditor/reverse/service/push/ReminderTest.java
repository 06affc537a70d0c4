/*
 * Tests the reminder notification that is raised when videos on the device change, and the day
 * rule in PushTimeChecker. The entered helper writes the last app-entry and main-screen-entry
 * times to AppPreferences. MediaListenerService, set up by Robolectric, reacts to a change on the
 * external video URI. The tap intent of the posted notification is then fed to MainActivity to
 * count the push events it logs.
 */
package torranix.videoeditor.reverse.service.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.TimeUnit;

import torranix.videoeditor.reverse.R;
import torranix.videoeditor.reverse.ReverseApp;
import torranix.videoeditor.reverse.ReverseTestCase;
import torranix.videoeditor.reverse.service.AppPreferences;
import torranix.videoeditor.reverse.ui.main.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest extends ReverseTestCase {

    private static final long DAY = TimeUnit.DAYS.toMillis(1);

    /**
     * Stores entry times that many whole days back plus one extra minute, so 5 lands just past
     * five days ago and 0 means one minute ago.
     */
    private static void entered(long appDaysAgo, long mainDaysAgo) {
        long now = System.currentTimeMillis();
        AppPreferences.getInstance().setLastEnterAppTime(now - appDaysAgo * DAY - 60000);
        AppPreferences.getInstance().setLastEnterMainTime(now - mainDaysAgo * DAY - 60000);
    }

    /**
     * Counts analytics lines that begin with push and name the active category; opening
     * MainActivity from a reminder is expected to log this event.
     */
    private static int pushActiveEvents() {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            count += item.msg.startsWith("push") && item.msg.contains("item_category=active") ? 1 : 0;
        }
        return count;
    }

    @Test
    public void newVideosOnTheDevicePostAReminderThatOpensTheMainScreen() throws Exception {
        ReverseApp app = ReverseApp.getInstance();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The service is set up before any change is notified, so the notifications below can
        // reach it.
        Robolectric.setupService(MediaListenerService.class);
        entered(0, 0);
        app.getContentResolver().notifyChange(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null);
        // Running the main looper delivers the change, and with both times one minute old
        // notification 100 must stay absent.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("entered today: no reminder", shadowOf(notifications).getNotification(100));

        entered(5, 5);
        app.getContentResolver().notifyChange(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null);
        // Polls for up to 5000 ms for notification 100 to be posted.
        waitFor(() -> shadowOf(notifications).getNotification(100) != null, 5000);
        Notification reminder = shadowOf(notifications).getNotification(100);
        assertEquals(app.getString(R.string.notification_title), reminder.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(app.getString(R.string.notification_alert), reminder.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(app.getString(R.string.notification_alert), reminder.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        assertEquals(R.drawable.ic_notification_statusbar, reminder.getSmallIcon().getResId());
        assertTrue((reminder.flags & Notification.FLAG_AUTO_CANCEL) != 0);

        // The content intent is a PendingIntent, and its saved Intent shows that the reminder
        // opens MainActivity with push=auto.
        Intent tap = shadowOf(reminder.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("auto", tap.getStringExtra("push"));
        ShadowLog.clear();
        // A launch with the tap intent logs one active push event, and a second delivery through
        // newIntent logs another. A plain intent without the extra leaves the count at two.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, tap).setup();
        assertEquals(1, pushActiveEvents());
        main.newIntent(new Intent(tap));
        assertEquals(2, pushActiveEvents());
        main.newIntent(new Intent(app, MainActivity.class));
        assertEquals(2, pushActiveEvents());
    }

    @Test
    public void reminderRuleFollowsTheDaysSinceTheAppAndTheMainScreenWereEntered() {
        // Each pair is days since the app was entered and days since the main screen was entered,
        // written through entered. The assertion message names the pair that failed, for example
        // 0/4 must show and 0/3 must stay quiet.
        long[][] showing = {{0, 4}, {9, 9}, {1, 1}, {2, 3}};
        long[][] quiet = {{0, 3}, {3, 3}, {1, 0}, {0, 0}};
        for (long[] days : showing) {
            entered(days[0], days[1]);
            assertTrue(days[0] + "/" + days[1], PushTimeChecker.shouldShowPush());
        }
        for (long[] days : quiet) {
            entered(days[0], days[1]);
            assertFalse(days[0] + "/" + days[1], PushTimeChecker.shouldShowPush());
        }
    }
}
