/*
 * Plays one local video file full screen with a seek bar, time labels, and delete, play/stop and
 * share buttons, and shows an interstitial ad at most once after playback completes. onCreate
 * reads the file path, image path, image size and caller tag from the intent extras. It then asks
 * the presenter to save a record, wires the listeners and sets the player source after a short
 * delay. Player progress callbacks drive the seek bar and labels, while drags on the seek bar
 * drive the player. On destroy, a file opened with the reversed-play tag and not deleted is handed
 * to the media scanner.
 */
package torranix.videoeditor.reverse.ui.videoplay;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;

import com.afollestad.easyvideoplayer.EasyVideoCallback;
import com.afollestad.easyvideoplayer.EasyVideoPlayer;
import com.afollestad.easyvideoplayer.EasyVideoProgressCallback;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

import timber.log.Timber;
import torranix.videoeditor.reverse.R;
import torranix.videoeditor.reverse.image.EventType;
import torranix.videoeditor.reverse.service.AnalyticsTracker;
import torranix.videoeditor.reverse.ui.base.activity.MvpBaseActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class VideoPlayActivity
        extends MvpBaseActivity<VideoPlayView, VideoPlayPresenter>
        implements VideoPlayView {

    @Bind(R.id.player)
    EasyVideoPlayer videoPlayer;
    @Bind(R.id.seekbar)
    SeekBar         seekBar;
    @Bind(R.id.current_time_textview)
    TextView        currentTimeTextView;
    @Bind(R.id.total_time_textview)
    TextView        totalTimeTextView;
    @Bind(R.id.delete_button)
    View            deleteButton;
    @Bind(R.id.playstop_button)
    ImageView       playStopButton;
    @Bind(R.id.share_button)
    View            shareButton;


    String videoUrl;
    String imageUrl;
    int    imageHeight;
    int    imageWidth;
    /**
     * Caller tag from the intent; it selects the page name and decides whether onDestroy scans the
     * file.
     */
    String playFrom;

    /**
     * Set by deleteVideo just before finish, so onDestroy does not scan a file that has been
     * removed.
     */
    boolean deleted = false;
    private MoPubInterstitial interstitial;
    /**
     * Limits the interstitial to one showing per activity instance, even if the video completes
     * several times.
     */
    private boolean adShown = false;

    @Override
    protected VideoPlayView getView() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_videoeditor_finish;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Loading starts here; onCompletion shows the ad only once isReady reports it loaded, and
        // onDestroy releases it.
        interstitial = new MoPubInterstitial(this, EventType.interstitial_video_played.toString());
        interstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
            @Override
            public void onInterstitialLoaded(MoPubInterstitial interstitial) {
                Timber.d("MoPub: onInterstitialLoaded %s", interstitial.toString());

            }

            @Override
            public void onInterstitialFailed(
                    MoPubInterstitial interstitial,
                    MoPubErrorCode errorCode
            ) {
                Timber.d("MoPub: onInterstitialFailed, error: %s",errorCode.toString());

            }

            @Override
            public void onInterstitialShown(MoPubInterstitial interstitial) {

            }

            @Override
            public void onInterstitialClicked(MoPubInterstitial interstitial) {

            }

            @Override
            public void onInterstitialDismissed(MoPubInterstitial interstitial) {

            }
        });
        interstitial.load();

        // Keeps the screen awake and hides the status bar while this activity is in front.
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                |
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );

        // Listeners are attached before the source is set, so the progress and prepare callbacks
        // are in place when playback starts.
        setupListeners();

        playFrom = getIntent().getStringExtra("arg_video_play_from");

        videoUrl = getIntent().getStringExtra("arg_url");
        imageUrl = getIntent().getStringExtra("arg_image_url");
        // A missing size extra defaults to 0.
        imageHeight = getIntent().getIntExtra("arg_image_height", 0);
        imageWidth = getIntent().getIntExtra("arg_image_width", 0);
        // A record is saved on each creation of the activity, using the intent values as they
        // arrive, even when some are null.
        getPresenter().saveRecord(videoUrl, imageUrl, imageHeight, imageWidth);

        // The Runnable is posted to the player view's message queue, so setSource runs on the UI
        // thread about 300 ms later, after onCreate has returned.
        videoPlayer.postDelayed(new Runnable() {
            @Override
            public void run() {
                setVideoSource();
            }
        }, 300 /* milliseconds */);

    }

    /**
     * Called only from the delayed Runnable in onCreate.
     */
    final void setVideoSource() {
        videoPlayer.setSource(Uri.parse(videoUrl));
    }

    @Override
    protected void onDestroy() {
        interstitial.destroy();
        super.onDestroy();
        // TextUtils.equals accepts null, so a missing tag just skips the scan; the scan indexes
        // the path in the media store so that other apps can see the file.
        if (!deleted && TextUtils.equals(playFrom, "play_reversed")) {
            MediaScannerConnection.scanFile(getApplicationContext(), new String[]{videoUrl}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String path, Uri uri) {
                            logScanResult(path, uri);
                        }
                    });
        }
    }

    private static void logScanResult(String path, Uri uri) {
        Timber.d("file " + path + " was scanned successfully: " + uri);
    }

    /**
     * Relies on the bound view fields being non-null, since it is called from onCreate after
     * super.onCreate.
     */
    private void setupListeners() {

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                deleteVideo(v);
            }
        });

        playStopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                togglePlayStop(v);
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                shareVideo(v);
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(
                    final SeekBar seekBar,
                    final int progress,
                    final boolean fromUser
            ) {
                // updateProgress also moves the bar through setProgress, which calls back here
                // with fromUser false, so only user drags seek the player. For example, progress
                // 25 on a 120000 ms video gives 0.25 * 120000 = 30000 ms.
                if (fromUser) {
                    int position = (int) ((progress / 100f) * videoPlayer.getDuration());
                    videoPlayer.seekTo(position);
                }
            }

            @Override
            public void onStartTrackingTouch(final SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(final SeekBar seekBar) {
            }
        });

        // video player
        videoPlayer.setAutoPlay(true);

        // Autoplay starts playback once the source is prepared, and these progress updates then
        // keep the bar and labels in step with it.
        videoPlayer.setProgressCallback(new EasyVideoProgressCallback() {
            @Override
            public void onVideoProgressUpdate(final int position, final int duration) {
                updateProgress(position, duration);
            }
        });

        videoPlayer.setCallback(new EasyVideoCallback() {
            @Override
            public void onStarted(final EasyVideoPlayer player) {

            }

            @Override
            public void onError(
                    final EasyVideoPlayer player,
                    final Exception e
            ) {

            }

            @Override
            public void onPrepared(final EasyVideoPlayer player) {
                // Fills both labels at prepare time, before the first progress update, so the
                // total duration shows as soon as it is known.
                updateTimeLabels(player.getCurrentPosition(), player.getDuration());
            }

            @Override
            public void onPaused(final EasyVideoPlayer player) {

            }

            @Override
            public void onPreparing(final EasyVideoPlayer player) {

            }

            @Override
            public void onCompletion(final EasyVideoPlayer player) {
                // At the end of playback the icon goes back to play, matching the not-playing
                // state that togglePlayStop checks.
                playStopButton.setImageResource(R.drawable.ic_editor_play);

                // show the interstitial once, after playback has ended
                if (!adShown && interstitial.isReady()) {
                    adShown = true;
                    interstitial.show();
                }
            }

            @Override
            public void onRetry(
                    final EasyVideoPlayer player,
                    final Uri source
            ) {

            }

            @Override
            public void onSubmit(
                    final EasyVideoPlayer player,
                    final Uri source
            ) {

            }

            @Override
            public void onBuffering(final int progress) {

            }
        });

    }

    /**
     * click button delete to delete video.
     *
     * @param v button
     */
    final void deleteVideo(final View v) {
        // The presenter removes the video file, the image file and the stored record keyed by the
        // video path; the activity then closes.
        getPresenter().deleteVideo(videoUrl, imageUrl);
        deleted = true;
        finish();
    }

    private void togglePlayStop(final View view) {
        // The icon shows the action the next tap will take: play while paused, stop while playing.
        if (videoPlayer.isPlaying()) {
            videoPlayer.pause();
            playStopButton.setImageResource(R.drawable.ic_editor_play);
        } else {
            videoPlayer.start();
            playStopButton.setImageResource(R.drawable.ic_editor_stop);
        }

    }

    /**
     * Shares the played video file.
     *
     * @param view share button.
     */
    private void shareVideo(final View view) {
        AnalyticsTracker.getInstance().trackDefaultShare();

        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.setType("video/*");
        share.putExtra(Intent.EXTRA_SUBJECT, "Video");
        Uri uri = Uri.parse("file://" + videoUrl);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(
                    getApplicationContext(),
                    getApplicationContext().getPackageName() + ".provider",
                    new File(videoUrl)
            );
        }

        share.putExtra(Intent.EXTRA_STREAM, uri);
        share.putExtra(
                Intent.EXTRA_TEXT,
                "From Reverse " +
                "https://play.google.com/store/apps/details?id=torranix.videoeditor.reverse");
        startActivity(share);
    }

    // private methods -------------------------------------------------------------------------
    private void updateProgress(int position, int duration) {
        // position * 100 is computed as an int before the float division, and the result is
        // truncated: position 30000 of duration 120000 gives 3000000 / 120000 = 25.
        this.seekBar.setProgress((int) ((float) (position * 100) / duration));
        updateTimeLabels(position, duration);
    }

    private void updateTimeLabels(int position, int duration) {
        SimpleDateFormat curTimeSdf = new SimpleDateFormat("mm:ss");
        // times are durations, not wall-clock times
        curTimeSdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Millisecond counts are formatted as minutes and seconds from the epoch in UTC, so 75000
        // ms shows as 01:15; the same Date is reused for the total.
        Date curTimeDate = new Date();
        curTimeDate.setTime(position);
        currentTimeTextView.setText(curTimeSdf.format(curTimeDate));

        curTimeDate.setTime(duration);
        totalTimeTextView.setText(curTimeSdf.format(curTimeDate));
    }

    @Override
    protected String getPageName() {
        // A null or empty caller tag falls back to "play".
        if (TextUtils.isEmpty(playFrom)) {
            return "play";
        } else {
            return playFrom;
        }
    }
}
