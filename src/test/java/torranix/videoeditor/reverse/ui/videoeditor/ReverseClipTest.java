/*
 * Drives the reverse-video flow under Robolectric. The editor screen picks a range and the audio,
 * its dialog starts the loading screen with that choice as extras, and the loading screen runs the
 * conversion and opens the player on the result. prepareClip builds a real clip on disk, registers
 * it with the media shadows and binds the ffmpeg services before any screen is built. Outputs are
 * checked by decoding their frame colours and looking for an audio stream. The clip's colours are
 * expected to run from red at its start to blue at its end. The last two tests order the part
 * services' replies with latches and check the progress timer on its own.
 */
package torranix.videoeditor.reverse.ui.videoeditor;

import android.app.Activity;
import android.content.Intent;
import android.content.ComponentName;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import torranix.videoeditor.reverse.R;
import torranix.videoeditor.reverse.ReverseApp;
import torranix.videoeditor.reverse.ReverseTestCase;
import torranix.videoeditor.reverse.ffmpeg.FFmpegService0;
import torranix.videoeditor.reverse.ffmpeg.FFmpegService1;
import torranix.videoeditor.reverse.ffmpeg.FFmpegService2;
import torranix.videoeditor.reverse.ffmpeg.IReverseFFmpegCmd;
import torranix.videoeditor.reverse.ffmpeg.ReverseFFmpegCmdRemote;
import torranix.videoeditor.reverse.image.Paths;
import torranix.videoeditor.reverse.progress.ProgressTimer;
import torranix.videoeditor.reverse.ui.videoeditor.editor.VideoEditorActivity;
import torranix.videoeditor.reverse.ui.videoeditor.loading.VideoEditorLoadingActivity;
import torranix.videoeditor.reverse.ui.videoplay.VideoPlayActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReverseClipTest extends ReverseTestCase {

    /**
     * Writes the clip into the app's files folder and makes the retriever shadow answer for its
     * path with a 3000 ms duration and a blank 160 by 120 first frame. Only that frame's size
     * matters later.
     */
    private File prepareClip() throws Exception {
        File clip = makeColourClip(new File(ReverseApp.getInstance().getFilesDir(), "clip.mp4"));
        registerMedia(3000);
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        ShadowMediaMetadataRetriever.addFrame(clip.getPath(), 0, Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888));
        bindFfmpegServices();
        return clip;
    }

    /**
     * Runs the loading screen until it hands over to the result screen, and returns that intent.
     */
    private static Intent convert(Intent loadingIntent) throws Exception {
        // getNextStartedActivity removes the intent it returns, so this empties the queue of
        // starts made earlier. The peek below then fires only on a start made by the loading
        // screen.
        while (shadowOf(ReverseApp.getInstance()).getNextStartedActivity() != null) {
            // screens started before this one are not the result
        }
        VideoEditorLoadingActivity loading = Robolectric.buildActivity(VideoEditorLoadingActivity.class, loadingIntent).setup().get();
        // Polls for up to 120000 ms. peek leaves the intent queued, so the return below still gets
        // it.
        waitFor(() -> shadowOf(loading).peekNextStartedActivity() != null, 120000);
        // The hand-over must come only once the bar reads 100 and the loading screen is closing.
        assertEquals(100, (int) ((RoundCornerProgressBar) loading.findViewById(R.id.progress_bar)).getProgress());
        assertTrue(loading.isFinishing());
        return shadowOf(loading).getNextStartedActivity();
    }

    @Test
    public void trimmedClipIsReversedWithItsOriginalAudio() throws Exception {
        File clip = prepareClip();
        VideoEditorActivity editor = Robolectric.buildActivity(VideoEditorActivity.class,
                new Intent().putExtra("arg_url", "file://" + clip.getPath())).setup().get();
        SeekBar start = (SeekBar) editor.findViewById(R.id.seekbarStart);
        SeekBar end = (SeekBar) editor.findViewById(R.id.seekbarEnd);

        // A drag that drifts off the bar before the finger lifts still ends there.
        Rect thumb = start.getThumb().getBounds();
        for (int[] touch : new int[][]{{MotionEvent.ACTION_DOWN, 0, 0}, {MotionEvent.ACTION_MOVE, 40, 0},
                {MotionEvent.ACTION_MOVE, 60, 0}, {MotionEvent.ACTION_UP, 60, 300}}) {
            start.dispatchTouchEvent(MotionEvent.obtain(0, 0, touch[0], thumb.centerX() + touch[1], thumb.centerY() + touch[2], 0));
        }
        assertFalse(start.isPressed());

        // Start counts from the left edge and end from the right, both in percent. Asking for 10
        // and 88 leaves 2 percent, so start is pulled back to 100 - 88 - 5 = 7. Then end 10 and
        // start 10 keep 80 percent, which is 300 to 2700 ms of the 3000 ms clip. The label shows
        // those 2400 ms as 00:02.
        start.setProgress(10);
        end.setProgress(88);
        assertEquals("the start bar yields to keep 5 percent", 7, start.getProgress());
        end.setProgress(10);
        start.setProgress(10);
        assertEquals("Total: 00:02", ((TextView) editor.findViewById(R.id.time_textview)).getText().toString());

        // The dialog's original-audio box starts checked, so the defaults ask for the clip's own
        // sound and no music.
        editor.findViewById(R.id.ok_button).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((CheckBox) dialog.findViewById(R.id.origin_audio)).isChecked());
        dialog.findViewById(R.id.confirm_button).performClick();

        Intent loadingIntent = shadowOf(editor).getNextStartedActivity();
        assertEquals(VideoEditorLoadingActivity.class.getName(), loadingIntent.getComponent().getClassName());
        assertEquals(300, loadingIntent.getIntExtra("arg_start_ms", -1));
        assertEquals(2700, loadingIntent.getIntExtra("arg_end_ms", -1));
        assertTrue(loadingIntent.getBooleanExtra("arg_need_orginal_audio", false));
        assertNull(loadingIntent.getStringExtra("arg_add_music_file_path"));

        Intent result = convert(loadingIntent);
        assertEquals(VideoPlayActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("play_reversed", result.getStringExtra("arg_video_play_from"));
        // The thumbnail size matches the 160 by 120 frame registered in prepareClip.
        assertEquals(160, result.getIntExtra("arg_image_width", 0));
        assertEquals(120, result.getIntExtra("arg_image_height", 0));
        assertTrue(new File(result.getStringExtra("arg_image_url")).exists());
        String output = result.getStringExtra("arg_url");
        // Reversal makes the output begin on the range's last frame, which is blue, and end on its
        // first, which is red. The frame count divided by 24 is compared with the 2.4 s range,
        // with 0.2 s of slack.
        int[][] colours = frameColours(output);
        int[] first = colours[0];
        int[] last = colours[colours.length - 1];
        assertTrue("starts with the range's blue end", first[2] > 150 && first[0] < 100);
        assertTrue("ends with the range's red start", last[0] > 150 && last[2] < 100);
        assertEquals("plays as long as the range, in seconds", 2.4, colours.length / 24.0, 0.2);
        assertTrue(hasAudio(output));
    }

    @Test
    public void pickedMusicPreviewsAndBecomesTheSoundTrack() throws Exception {
        File clip = prepareClip();
        File music = new File(ReverseApp.getInstance().getFilesDir(), "audio/track.mp3");
        music.getParentFile().mkdirs();
        // A five-second 220 Hz tone written by the ffmpeg command line serves as the picked music
        // file.
        run("ffmpeg", "-loglevel", "error", "-f", "lavfi", "-i", "sine=frequency=220:duration=5", music.getPath());
        List<MediaPlayer> players = new ArrayList<>();
        // Every MediaPlayer made from here on is recorded, so the dialog's preview player can be
        // found as the last one made.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        VideoEditorActivity editor = Robolectric.buildActivity(VideoEditorActivity.class,
                new Intent().putExtra("arg_url", "file://" + clip.getPath())).setup().get();
        editor.findViewById(R.id.ok_button).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        RadioButton picked = (RadioButton) dialog.findViewById(R.id.music3);
        // The bundled music choices stay disabled until add_music is checked.
        assertFalse(dialog.findViewById(R.id.music1).isEnabled());

        ((CheckBox) dialog.findViewById(R.id.origin_audio)).setChecked(false);
        ((CheckBox) dialog.findViewById(R.id.add_music)).setChecked(true);
        assertTrue(dialog.findViewById(R.id.music1).isEnabled());
        dialog.findViewById(R.id.select_other_button).performClick();
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals("audio/*", pick.getType());
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(music)));
        assertEquals(View.VISIBLE, picked.getVisibility());
        assertEquals("/track.mp3", picked.getText().toString());
        // Checking the slot plays a preview, and confirming must stop it.
        picked.setChecked(true);
        MediaPlayer preview = players.get(players.size() - 1);
        assertTrue(preview.isPlaying());
        dialog.findViewById(R.id.confirm_button).performClick();
        assertFalse(preview.isPlaying());

        Intent loadingIntent = shadowOf(editor).getNextStartedActivity();
        assertEquals("file://" + music.getPath(), loadingIntent.getStringExtra("arg_add_music_file_path"));
        assertFalse(loadingIntent.getBooleanExtra("arg_need_orginal_audio", true));
        assertTrue(hasAudio(convert(loadingIntent).getStringExtra("arg_url")));
    }

    @Test
    public void bundledMusicOutlastsTheTrimmedClip() throws Exception {
        File clip = prepareClip();
        // Trims to 300 to 2700 ms as in the first test. With the original audio off and music2 as
        // the sound track, the output length must still follow the 2.4 s range.
        VideoEditorActivity editor = Robolectric.buildActivity(VideoEditorActivity.class,
                new Intent().putExtra("arg_url", "file://" + clip.getPath())).setup().get();
        ((SeekBar) editor.findViewById(R.id.seekbarStart)).setProgress(10);
        ((SeekBar) editor.findViewById(R.id.seekbarEnd)).setProgress(10);
        editor.findViewById(R.id.ok_button).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((CheckBox) dialog.findViewById(R.id.origin_audio)).setChecked(false);
        ((CheckBox) dialog.findViewById(R.id.add_music)).setChecked(true);
        ((RadioButton) dialog.findViewById(R.id.music2)).setChecked(true);
        dialog.findViewById(R.id.confirm_button).performClick();

        Intent loadingIntent = shadowOf(editor).getNextStartedActivity();
        assertEquals(Paths.internalMusic2Path, loadingIntent.getStringExtra("arg_add_music_file_path"));
        String output = convert(loadingIntent).getStringExtra("arg_url");
        assertEquals("plays as long as the range, in seconds", 2.4, frameColours(output).length / 24.0, 0.2);
        assertTrue(hasAudio(output));
    }

    @Test
    public void missingFileBadRangeOrFailingCommandEndTheirScreen() throws Exception {
        // A file that does not exist finishes the editor as it starts and shows a toast.
        VideoEditorActivity editor = Robolectric.buildActivity(VideoEditorActivity.class,
                new Intent().putExtra("arg_url", "file:///missing.mp4")).setup().get();
        assertTrue(editor.isFinishing());
        assertEquals("The video file does not exist", ShadowToast.getTextOfLatestToast());

        File notVideo = new File(ReverseApp.getInstance().getFilesDir(), "broken.mp4");
        run("sh", "-c", "echo not a video > " + notVideo.getPath());
        registerMedia(3000);
        bindFfmpegServices();
        // A text file with an .mp4 name feeds a 3 ms range, 1000 to 1003, and then the range 0 to
        // 2000. Each must close the loading screen with the failure toast and start no next
        // screen.
        for (int[] range : new int[][]{{1000, 1003}, {0, 2000}}) {
            Intent intent = new Intent(ReverseApp.getInstance(), VideoEditorLoadingActivity.class)
                    .putExtra("arg_url", "file://" + notVideo.getPath())
                    .putExtra("arg_start_ms", range[0]).putExtra("arg_end_ms", range[1])
                    .putExtra("arg_need_orginal_audio", false);
            VideoEditorLoadingActivity loading = Robolectric.buildActivity(VideoEditorLoadingActivity.class, intent).setup().get();
            waitFor(loading::isFinishing, 60000);
            assertEquals("Conversion failed", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(loading).peekNextStartedActivity());
        }
    }

    /**
     * Answers binds to the service with a binder that runs the service's own after waiting for
     * start, and counts done down after; or fails at once when it has no service.
     */
    private static void answer(Class<? extends android.app.Service> type, CountDownLatch start, CountDownLatch done) {
        ReverseApp app = ReverseApp.getInstance();
        Intent intent = new Intent().setClass(app, type);
        // FFmpegService2 gets no service of its own, so its fake always answers failed. The others
        // pass each call on to the binder returned by the real service's onBind, so the real
        // command runs.
        IReverseFFmpegCmd own = type == FFmpegService2.class ? null : IReverseFFmpegCmd.Stub.asInterface(Robolectric.setupService(type).onBind(intent));
        // Later binds made with this intent reach the fake binder instead of the service.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, type), new IReverseFFmpegCmd.Stub() {
            @Override
            public String execute(ReverseFFmpegCmdRemote remote) throws android.os.RemoteException {
                try {
                    // await's result is not checked, so after 60 s without start being counted
                    // down the call goes ahead anyway.
                    start.await(60, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
                String result = own == null ? "failed" : own.execute(remote);
                // done is counted down only after the call returns, so a waiter on it knows that
                // part has finished.
                done.countDown();
                return result;
            }
        });
    }

    @Test
    public void aFailedPartIsNeverMerged() throws Exception {
        File clip = prepareClip();
        // Part 0 is done, then part 2 fails, then part 1 is done last.
        CountDownLatch now = new CountDownLatch(0), part0 = new CountDownLatch(1), failed = new CountDownLatch(1),
                part1Start = new CountDownLatch(1), part1 = new CountDownLatch(1);
        // now has a count of zero, so service 0 runs at once. Service 2 starts only after part 0
        // is done.
        answer(FFmpegService0.class, now, part0);
        answer(FFmpegService2.class, part0, failed);
        answer(FFmpegService1.class, part1Start, part1);
        VideoEditorLoadingActivity loading = Robolectric.buildActivity(VideoEditorLoadingActivity.class,
                new Intent().putExtra("arg_url", "file://" + clip.getPath())
                        .putExtra("arg_start_ms", 0).putExtra("arg_end_ms", 3000)
                        .putExtra("arg_need_orginal_audio", false)).setup().get();
        waitFor(loading::isFinishing, 60000);
        // Part 1 is released only after the failure has already closed the screen. The test then
        // waits for part 1 to finish, plus 500 ms, before checking that no merge list was written.
        part1Start.countDown();
        assertTrue(part1.await(60, TimeUnit.SECONDS));
        Thread.sleep(500);
        assertFalse("no merge list is written", new File(Paths.listFilePath).exists());
    }

    @Test
    public void progressEndsAfterAJobFasterThanOneStep() throws Exception {
        ProgressTimer timer = new ProgressTimer();
        // The one-element array lets the anonymous listener store the value that waitFor reads.
        long[] ended = {0};
        timer.setListener(new ProgressTimer.TimerListener() {
            public void onStart() {
            }

            public void onTick(long duration) {
            }

            public void onEnd(long duration) {
                ended[0] = duration;
            }
        });
        // start is given 50000 and 100 and must report that it began. After 100 ms,
        // finishWithElapsed(20) must still make onEnd report 100, not 20.
        assertTrue(timer.start(50000L, 100L));
        Thread.sleep(100);
        timer.finishWithElapsed(20L);
        waitFor(() -> ended[0] == 100, 5000);
    }
}
