/*
 * Drives the buttons of MainActivity and the theme settings through Robolectric. startMain grants
 * the storage permissions before it launches the screen, and editorUrl takes the next started
 * activity and checks that it is VideoEditorActivity. Camera and gallery results are fed back with
 * receiveResult. The theme tests follow the list preference through the reveal launch and the
 * restart into the chosen style.
 */
package torranix.videoeditor.reverse.ui.main;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import torranix.videoeditor.reverse.R;
import torranix.videoeditor.reverse.ReverseApp;
import torranix.videoeditor.reverse.ReverseTestCase;
import torranix.videoeditor.reverse.ui.settings.SettingsActivity;
import torranix.videoeditor.reverse.ui.settings.SettingsUtils;
import torranix.videoeditor.reverse.ui.videoeditor.editor.VideoEditorActivity;
import torranix.videoeditor.reverse.util.UriPathResolverTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends ReverseTestCase {

    /**
     * The storage permissions are granted before launch, because the record and gallery paths run
     * right after it.
     */
    private static MainActivity startMain(Intent intent) {
        shadowOf(ReverseApp.getInstance()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /**
     * Takes one started activity, fails unless it is the editor, and returns its arg_url.
     */
    private static String editorUrl(MainActivity main) {
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoEditorActivity.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra("arg_url");
    }

    @Test
    public void recordedVideoOpensTheEditor() {
        MainActivity main = startMain(new Intent());
        main.findViewById(R.id.record_button).performClick();
        // With no camera handler installed, record starts nothing.
        assertNull("no camera app, no capture", shadowOf(main).getNextStartedActivityForResult());

        installActivityFor(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), "com.example.camera", true);
        main.findViewById(R.id.logo).performClick();
        main.findViewById(R.id.record_button).performClick();
        // Each read removes one queued request, and both are capture intents, so the logo and
        // record clicks together started two.
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, shadowOf(main).getNextStartedActivityForResult().intent.getAction());
        Intent capture = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, capture.getAction());
        // Clearing the queue leaves only what the result handler starts.
        shadowOf(main).clearNextStartedActivities();
        // A file URI returned by the camera reaches the editor unchanged.
        shadowOf(main).receiveResult(capture, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("file:///sdcard/DCIM/clip.mp4")));
        assertEquals("file:///sdcard/DCIM/clip.mp4", editorUrl(main));
    }

    @Test
    public void galleryVideoOpensTheEditorAndOtherFilesAreRefused() {
        // Installs the providers used by UriPathResolverTest so that the media document URI below
        // resolves to the file URI the editor receives.
        UriPathResolverTest.installProviders();
        MainActivity main = startMain(new Intent());
        main.findViewById(R.id.gallery_button).performClick();
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("video/*", pick.getType());
        shadowOf(main).clearNextStartedActivities();

        shadowOf(main).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.android.providers.media.documents/document/video%3A12.mp4")));
        assertEquals("file:///storage/media/_id=?12.mp4", editorUrl(main));

        // A jpg result starts nothing and shows the unsupported-type toast.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/photo.jpg")));
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("File type isn't supported", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rateOpensTheStoreOrElseOffersFeedback() {
        MainActivity main = startMain(new Intent());
        Intent storePage = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=torranix.videoeditor.reverse"));
        // A store that lists itself for the page but cannot be started by it: feedback is offered.
        installActivityFor(storePage, "com.example.store", false);
        // With checks on, starting the store page fails, so rate falls back to the feedback
        // dialog. Checks are switched off again before the feedback mail so the chooser can start.
        shadowOf(ReverseApp.getInstance()).checkActivities(true);
        main.findViewById(R.id.rate_button).performClick();
        Dialog feedback = ShadowDialog.getLatestDialog();
        assertTrue(feedback.isShowing());
        shadowOf(ReverseApp.getInstance()).checkActivities(false);
        feedback.findViewById(R.id.feedback_button).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps a SENDTO mail whose subject is [Reverse Feedback].
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("[Reverse Feedback]", email.getStringExtra(Intent.EXTRA_SUBJECT));
        feedback.findViewById(R.id.cancel_button).performClick();
        assertFalse(feedback.isShowing());

        // Once the store entry can be started, rate opens the store page directly.
        installActivityFor(storePage, "com.example.store", true);
        main.findViewById(R.id.rate_button).performClick();
        assertEquals(storePage.getData(), shadowOf(main).getNextStartedActivity().getData());
    }

    @Test
    public void choosingAThemeRevealsItAndRestartsTheMainScreenInIt() throws Exception {
        ActivityController<MainActivity> mainController = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainController.get();
        ImageView settingsButton = (ImageView) main.findViewById(R.id.settings_button);
        // The settings button shows ic_settings_new before a theme is picked, and after the pick
        // and a pause/resume it shows ic_settings.
        assertEquals(R.mipmap.ic_settings_new, shadowOf(settingsButton.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, main.findViewById(R.id.ghost_image).getVisibility());

        settingsButton.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, open).setup().get();
        PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager().findFragmentById(R.id.settings_container);
        ListPreference theme = (ListPreference) fragment.findPreference("prefTheme");
        // Entry index 2 is Halloween, which is why value 2 is used here and below.
        assertEquals("Halloween", theme.getEntries()[2]);
        ShadowLog.clear();
        // What the framework does when the user picks an entry of the list.
        if (theme.getOnPreferenceChangeListener().onPreferenceChange(theme, "2")) {
            theme.setValue("2");
        }
        // The change first logs an analytics event with item_category=halloween. It then starts
        // the main screen with theme_value 2 in a new, cleared task.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg.contains("item_category=halloween"));
        Intent themed = shadowOf(settings).getNextStartedActivity();
        assertEquals(2, themed.getIntExtra("theme_value", -1));
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, themed.getFlags());

        mainController.pause().resume();
        assertEquals(R.mipmap.ic_settings, shadowOf(settingsButton.getDrawable()).getCreatedFromResId());

        shadowOf(main).clearNextStartedActivities();
        // Launched with theme_value, the screen colours its status bar and shows the ghost image.
        // It then finishes on its own and restarts without the extra, and the restarted screen
        // runs in the Halloween style.
        MainActivity revealing = startMain(themed);
        assertEquals(SettingsUtils.getThemeColor(2), revealing.getWindow().getStatusBarColor());
        assertEquals(View.VISIBLE, revealing.findViewById(R.id.ghost_image).getVisibility());
        waitFor(revealing::isFinishing, 5000);
        Intent restart = shadowOf(revealing).getNextStartedActivity();
        assertFalse(restart.hasExtra("theme_value"));
        MainActivity restarted = startMain(restart);
        assertEquals(R.style.AppTheme_Halloween, (int) shadowOf(restarted).callGetThemeResId());
    }

    @Test
    public void themeIdsMapToTheirStyleAndColourAndOnlyAFinishedRevealRestarts() {
        ReverseApp app = ReverseApp.getInstance();
        // Ids 0 to 2 map to Blue, Pink and Halloween, and id 3 falls back to Blue for both style
        // and colour.
        int[] styles = {R.style.AppTheme_Blue, R.style.AppTheme_Pink, R.style.AppTheme_Halloween, R.style.AppTheme_Blue};
        int[] colours = {R.color.theme_blue, R.color.theme_pink, R.color.theme_halloween, R.color.theme_blue};
        for (int id = 0; id < 4; id++) {
            assertEquals(styles[id], SettingsUtils.getThemeStyle(id));
            assertEquals(app.getResources().getColor(colours[id]), SettingsUtils.getThemeColor(id));
        }
        assertEquals(R.style.AppTheme_Blue, SettingsUtils.getDefaultThemeStyle());
        // In a fresh test, Blue is the default style and the ghost is off.
        assertFalse(SettingsUtils.isGhostEnabled());

        MainActivity main = startMain(new Intent());
        shadowOf(main).clearNextStartedActivities();
        // restartIfNeeded with 0 or 1 does nothing. With 2 it finishes the screen and starts
        // MainActivity again.
        main.restartIfNeeded(0);
        main.restartIfNeeded(1);
        assertFalse(main.isFinishing());
        assertNull(shadowOf(main).getNextStartedActivity());
        main.restartIfNeeded(2);
        assertTrue(main.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
