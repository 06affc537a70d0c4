/*
 * Covers the saved-result flow: VideoPlayActivity plays, shares and deletes a reversed video, and
 * LocalVideosActivity lists the records of RecordService. It also covers the create-new path back
 * to the camera and an interstitial shown after playback. The helpers write small dummy video and
 * image files under the Paths directories and build the play intent with the extras both screens
 * use. The first test relies on each played result being recorded, since the list built afterwards
 * shows both results, newest first.
 */
package torranix.videoeditor.reverse.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.afollestad.easyvideoplayer.EasyVideoPlayer;
import com.kennyc.view.MultiStateView;
import com.mopub.mobileads.MoPubInterstitial;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.text.SimpleDateFormat;
import java.util.Date;

import torranix.videoeditor.reverse.R;
import torranix.videoeditor.reverse.ReverseApp;
import torranix.videoeditor.reverse.ReverseTestCase;
import torranix.videoeditor.reverse.image.Paths;
import torranix.videoeditor.reverse.model.ReverseVideoEntity;
import torranix.videoeditor.reverse.service.RecordService;
import torranix.videoeditor.reverse.ui.localvideos.LocalVideosActivity;
import torranix.videoeditor.reverse.ui.main.MainActivity;
import torranix.videoeditor.reverse.ui.videoplay.VideoPlayActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SavedVideosTest extends ReverseTestCase {

    /**
     * Writes the name's bytes into a .mp4 under Paths.videoDir and a .png under Paths.imageDir.
     * The contents are not real media, since registerMedia supplies the duration the player
     * reports. It returns the video path first and the image path second, the order in which
     * result reads them.
     */
    private static String[] makeResult(String name) throws Exception {
        String[] paths = {Paths.videoDir + name + ".mp4", Paths.imageDir + name + ".png"};
        for (String path : paths) {
            try (FileOutputStream out = new FileOutputStream(path)) {
                out.write(name.getBytes());
            }
        }
        return paths;
    }

    /**
     * Runs the activity through setup and then polls up to 5000 ms until the player reports
     * playing, so callers always get a screen that is playing.
     */
    private static ActivityController<VideoPlayActivity> play(Intent intent) throws Exception {
        ActivityController<VideoPlayActivity> controller = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup();
        EasyVideoPlayer player = (EasyVideoPlayer) controller.get().findViewById(R.id.player);
        waitFor(player::isPlaying, 5000);
        return controller;
    }

    /**
     * These are the same extras the list sends when it opens an item, except that the source here
     * is play_reversed instead of play_local.
     */
    private static Intent result(String[] paths) {
        return new Intent(ReverseApp.getInstance(), VideoPlayActivity.class)
                .putExtra("arg_url", paths[0]).putExtra("arg_image_url", paths[1])
                .putExtra("arg_image_height", 120).putExtra("arg_image_width", 160)
                .putExtra("arg_video_play_from", "play_reversed");
    }

    @Test
    public void playedResultsAreListedNewestFirstAndDeletedWithTheirFiles() throws Exception {
        // 75000 ms is 75 seconds, which the total-time label must show as 01:15.
        registerMedia(75000);
        String[] first = makeResult("first");
        String[] second = makeResult("second");

        ActivityController<VideoPlayActivity> firstPlay = play(result(first));
        VideoPlayActivity screen = firstPlay.get();
        EasyVideoPlayer player = (EasyVideoPlayer) screen.findViewById(R.id.player);
        ImageView playStop = (ImageView) screen.findViewById(R.id.playstop_button);
        assertEquals("01:15", ((TextView) screen.findViewById(R.id.total_time_textview)).getText().toString());
        // The play/stop button toggles playback and swaps its drawable: a paused player shows the
        // play icon and a playing one shows the stop icon.
        playStop.performClick();
        assertFalse(player.isPlaying());
        assertEquals(R.drawable.ic_editor_play, shadowOf(playStop.getDrawable()).getCreatedFromResId());
        playStop.performClick();
        assertTrue(player.isPlaying());
        assertEquals(R.drawable.ic_editor_stop, shadowOf(playStop.getDrawable()).getCreatedFromResId());
        SeekBar seekBar = (SeekBar) screen.findViewById(R.id.seekbar);
        // The listener is called directly, as a user drag would call it, and the player must then
        // sit at or past 15000 ms and below 20000 ms.
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 20, true);
        waitFor(() -> player.getCurrentPosition() >= 15000, 5000);
        assertTrue(player.getCurrentPosition() < 20000);

        // Sharing sends the video through the app's content provider URI rather than a file path,
        // with text that starts with From Reverse.
        screen.findViewById(R.id.share_button).performClick();
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("video/*", share.getType());
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString()
                .matches("content://torranix\\.videoeditor\\.reverse\\.provider/.*first\\.mp4"));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("From Reverse"));
        // Tearing the screen down must pass the video path to the media scanner.
        firstPlay.pause().stop().destroy();
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(first[0]));
        play(result(second)).pause().stop().destroy();

        // The second result was played last, so it is child 0, and its date line is today's date
        // in MMM dd yyyy format.
        LocalVideosActivity list = Robolectric.buildActivity(LocalVideosActivity.class).setup().get();
        RecyclerView recycler = (RecyclerView) list.findViewById(R.id.recyclerView);
        waitFor(() -> recycler.getChildCount() == 2, 5000);
        assertEquals(new SimpleDateFormat("MMM dd yyyy").format(new Date()),
                ((TextView) recycler.getChildAt(0).findViewById(R.id.time_textview)).getText().toString());
        // Tapping an item reopens the player with the stored paths, height 120 and width 160, and
        // play_local as the source.
        recycler.getChildAt(0).findViewById(R.id.image).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(second[0], open.getStringExtra("arg_url"));
        assertEquals(second[1], open.getStringExtra("arg_image_url"));
        assertEquals(120, open.getIntExtra("arg_image_height", 0));
        assertEquals(160, open.getIntExtra("arg_image_width", 0));
        assertEquals("play_local", open.getStringExtra("arg_video_play_from"));

        VideoPlayActivity local = play(open).get();
        // Delete in local mode removes both files of the second result and finishes the screen.
        // The still-open list then drops to one item, the first result, whose file is untouched.
        local.findViewById(R.id.delete_button).performClick();
        assertTrue(local.isFinishing());
        assertFalse(new File(second[0]).exists() || new File(second[1]).exists());
        waitFor(() -> recycler.getChildCount() == 1, 5000);
        recycler.getChildAt(0).findViewById(R.id.image).performClick();
        assertEquals(first[0], shadowOf(list).getNextStartedActivity().getStringExtra("arg_url"));
        assertTrue(new File(first[0]).exists());
        list.findViewById(R.id.back_button).performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void createNewFromTheListOpensTheCamera() throws Exception {
        // Registers a handler for video capture so the capture intent can resolve.
        installActivityFor(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), "com.example.camera", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.videos_button).performClick();
        // The videos button opens the list for a result, and create new finishes the list with
        // RESULT_OK.
        Intent videos = shadowOf(main).getNextStartedActivityForResult().intent;
        LocalVideosActivity list = Robolectric.buildActivity(LocalVideosActivity.class, videos).setup().get();
        list.findViewById(R.id.create_new_button).performClick();
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());

        // Emptying the queue here means the check after receiveResult sees only what the result
        // started.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the list screen itself
        }
        // Passing RESULT_OK back to the main screen must start video capture.
        shadowOf(main).receiveResult(videos, Activity.RESULT_OK, null);
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void storeKeepsOneRecordPerNameDeletesByVideoPathAndListsNoneAsEmpty() throws Exception {
        RecordService records = RecordService.getInstance();
        // A second save under the same name with a different video path keeps a single record: the
        // first path, height 120 and width 160.
        records.saveRecord("a.mp4", "/videos/a.mp4", "/images/a.png", 120, 160);
        records.saveRecord("a.mp4", "/videos/other/a.mp4", "/images/a.png", 120, 160);
        assertEquals(1, records.getAllRecords().size());
        ReverseVideoEntity saved = records.getAllRecords().get(0);
        assertEquals("/videos/a.mp4", saved.getVideoPath());
        assertEquals(120, saved.getHeight());
        assertEquals(160, saved.getWidth());

        LocalVideosActivity list = Robolectric.buildActivity(LocalVideosActivity.class).setup().get();
        MultiStateView states = (MultiStateView) list.findViewById(R.id.multiStateView);
        waitFor(() -> states.getViewState() == MultiStateView.VIEW_STATE_CONTENT
                && ((RecyclerView) list.findViewById(R.id.recyclerView)).getChildCount() == 1, 5000);
        // Deletion matches on video path, so the path used only by the ignored second save removes
        // nothing.
        records.deleteRecord("/videos/other/a.mp4");
        assertEquals(1, records.getAllRecords().size());
        records.deleteRecord("/videos/a.mp4");
        assertEquals(0, records.getAllRecords().size());
        // Once no records are left, the list switches to its empty state.
        waitFor(() -> states.getViewState() == MultiStateView.VIEW_STATE_EMPTY, 5000);
    }

    @Test
    public void interstitialShowsOnceAfterPlaybackCompletesWhenOneIsReady() throws Exception {
        // The clip is 2000 ms long, so idling the looper for 2500 ms runs playback to its end.
        registerMedia(2000);
        String[] paths = makeResult("ad");
        int[] shown = {0};
        ActivityController<VideoPlayActivity> noAd = play(result(paths));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        // With no ad ready, reaching the end only returns the button to the play icon.
        assertEquals(R.drawable.ic_editor_play, shadowOf(((ImageView) noAd.get().findViewById(R.id.playstop_button))
                .getDrawable()).getCreatedFromResId());
        noAd.pause().stop().destroy();

        // setTestAd makes an interstitial ready and counts each time it is shown; the finally
        // block clears it so other tests start without one.
        MoPubInterstitial.setTestAd(() -> shown[0]++);
        try {
            ActivityController<VideoPlayActivity> withAd = play(result(paths));
            EasyVideoPlayer player = (EasyVideoPlayer) withAd.get().findViewById(R.id.player);
            assertEquals(0, shown[0]);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
            assertEquals(1, shown[0]);
            // A second run to the end shows nothing more, so the ad appears at most once per
            // screen.
            player.start();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
            assertEquals(1, shown[0]);
            withAd.pause().stop().destroy();
        } finally {
            MoPubInterstitial.setTestAd(null);
        }
    }
}
