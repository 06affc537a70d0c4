/*
 * Checks start-up end to end on a 360x640 dp screen with native graphics. The first test launches
 * the main screen from a launcher intent, verifies its entry buttons and saves a picture of it.
 * The second checks what ReverseApp.onCreate sets up, what a restart keeps, and that terminating
 * stops the list store.
 */
package torranix.videoeditor.reverse;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import torranix.videoeditor.reverse.image.Paths;
import torranix.videoeditor.reverse.service.AppPreferences;
import torranix.videoeditor.reverse.service.RecordService;
import torranix.videoeditor.reverse.service.VideoListStore;
import torranix.videoeditor.reverse.service.push.MediaListenerService;
import torranix.videoeditor.reverse.ui.main.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app starts as Android starts it: ReverseApp.onCreate, then the launcher activity. Run alone,
 * it is the start command: it writes target/main-screen.png and prints the entry buttons.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppStartTest extends ReverseTestCase {

    @Test
    public void appStartsOnMainScreenWithEntryButtonsEnabled() throws Exception {
        // Start-up has already copied the bundled guide video and music to storage before any test
        // code runs.
        assertTrue(new File(Paths.guideVideoPath).length() > 0);
        assertTrue(new File(Paths.internalMusic1Path).length() > 0);
        // The fresh storage holds no records yet.
        assertEquals(0, RecordService.getInstance().getAllRecords().size());

        // The same intent the launcher sends, so MainActivity sees a normal cold start.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        View root = main.getWindow().getDecorView();
        String[] names = {"record", "gallery", "videos", "examples", "rate", "settings"};
        int[] ids = {R.id.record_button, R.id.gallery_button, R.id.videos_button, R.id.example_button,
                R.id.rate_button, R.id.settings_button};
        for (int i = 0; i < ids.length; i++) {
            View button = root.findViewById(ids[i]);
            // Printed before the assertion, so a failing run still shows the state of every button
            // up to the one that failed.
            System.out.println(names[i] + " button: " + (button.isEnabled() ? "enabled" : "disabled"));
            // A button must be both enabled and shown; the editing buttons stay disabled unless
            // FfmpegState.ready is true, so this test needs an ffmpeg library that loads.
            assertTrue(names[i], button.isEnabled() && button.isShown());
        }

        // Draws the laid-out decor view into a bitmap of its own size; the target directory must
        // already exist, or opening the file throws.
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void startUpReplacesAssetsRecordsTheFirstLaunchOnceAndTerminateStopsTheStore() throws Exception {
        ReverseApp app = ReverseApp.getInstance();
        // onCreate starts MediaListenerService, and it is the first started service the shadow
        // recorded.
        assertEquals(MediaListenerService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        long firstLaunch = AppPreferences.getInstance().getLastEnterAppTime();
        // The first launch has already stored a time.
        assertTrue(firstLaunch > 0);
        long guideLength = new File(Paths.guideVideoPath).length();
        // Shrinks the guide video to one byte, so getting its old length back proves that start-up
        // copies it again.
        try (FileOutputStream out = new FileOutputStream(Paths.guideVideoPath)) {
            out.write(1);
        }
        VideoListStore store = VideoListStore.getInstance();
        boolean[] completed = {false};
        // Only completion is recorded, and it must come from onTerminate during the restart.
        store.getListObservable().subscribe(list -> { }, error -> { }, () -> completed[0] = true);
        // At least 5 ms pass, so a launch time written again on restart could not equal
        // firstLaunch.
        Thread.sleep(5);

        restartAppProcess();
        assertTrue("terminating stops the store", completed[0]);
        assertFalse(EventBus.getDefault().isRegistered(store));
        assertEquals(guideLength, new File(Paths.guideVideoPath).length());
        // Unchanged, because only the first launch is recorded.
        assertEquals(firstLaunch, AppPreferences.getInstance().getLastEnterAppTime());

        // Started again, the stopped store publishes lists again.
        store.start();
        // store is still the instance from before the restart, because restartAppProcess replaced
        // only the static reference.
        boolean[] published = {false};
        store.getListObservable().subscribe(list -> published[0] = true);
        // Waits up to 5 s, running the looper, until a list arrives.
        waitFor(() -> published[0], 5000);
        // Stopped again so this instance's work does not outlive the test.
        store.stop();
    }
}
