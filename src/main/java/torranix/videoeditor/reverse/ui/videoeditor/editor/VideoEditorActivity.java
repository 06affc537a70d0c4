/*
 * Lets the user trim a video and start processing it. The player loads the file named by the
 * arg_url extra, two seek bars mark start and end as percentages of its duration, and the OK
 * button opens a MusicEditorDialog. syncSeekBars pushes the other mark away when the gap shrinks
 * to five points or less, seeks the player to the moved mark and shows the kept length. The
 * dialog's confirm callback calls startEditing, which turns the marks into milliseconds and passes
 * them with the dialog's audio choices to VideoEditorLoadingActivity. Audio picked in another app
 * comes back through onActivityResult to the current dialog.
 */
package torranix.videoeditor.reverse.ui.videoeditor.editor;

import android.content.Intent;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.afollestad.easyvideoplayer.EasyVideoCallback;
import com.afollestad.easyvideoplayer.EasyVideoPlayer;

import torranix.videoeditor.reverse.R;
import torranix.videoeditor.reverse.service.AnalyticsTracker;
import torranix.videoeditor.reverse.ui.base.activity.BaseActivity;
import torranix.videoeditor.reverse.ui.videoeditor.loading.VideoEditorLoadingActivity;
import torranix.videoeditor.reverse.util.ScreenUtils;
import torranix.videoeditor.reverse.util.UriPathResolver;

import java.io.File;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class VideoEditorActivity extends BaseActivity implements VideoEditorView {

    @Bind(R.id.seekbarStart)
    SeekBar seekBarStart;
    /**
     * Its progress counts from the right: the end mark sits at 100 minus progress, so progress 30
     * means the 70 percent point.
     */
    @Bind(R.id.seekbarEnd)
    SeekBar seekBarEnd;

    @Bind(R.id.time_textview)
    TextView timeTextView;
    @Bind(R.id.player)
    EasyVideoPlayer videoPlayer;
    @Bind(R.id.ok_button)
    View okButton;

    /**
     * Replaced on each OK click. onActivityResult hands picked audio to whichever dialog is
     * current, and startEditing reads that dialog's choices.
     */
    MusicEditorDialog musicDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_videoeditor_editor;
    }

    VideoEditorPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        presenter = new VideoEditorPresenter();
        presenter.attachView(this);

        // setupViews runs before setSource, so the player callback, whose onPrepared shows the
        // duration, is registered before the file starts loading.
        setupViews();

        url = getIntent().getStringExtra("arg_url");

        boolean isOK = false;

        // The URL counts only when Uri.getPath gives a non-empty path to a file that exists;
        // otherwise the activity records the error, shows a toast and finishes without setting a
        // source.
        if (!TextUtils.isEmpty(url)) {
            String filePath = Uri.parse(url).getPath();
            File f = filePath == null ? null : new File(filePath);

            if (!TextUtils.isEmpty(filePath) && f != null && f.exists()) {
                isOK = true;
            }
        }

        if (isOK) {
            videoPlayer.setSource(Uri.parse(url));
        } else {
            AnalyticsTracker.getInstance().trackNoFileError();
            Toast.makeText(VideoEditorActivity.this, getString(R.string.toast_error_file_not_exist), Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Kept so that startEditing can pass the same source on to the loading screen.
     */
    String url;

    @Override
    protected String getPageName() {
        return "editor";
    }

    @Override
    protected void onResume() {
        super.onResume();

        try {
            // Waits 200 ms and then reruns syncSeekBars for the start bar, so the player position
            // and time text follow the current marks after each resume.
            seekBarStart.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshSeekBars();
                }
            }, 200);
        } catch (Exception ex) {

        }

    }

    final void refreshSeekBars() {
        syncSeekBars(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only resultCode is checked. The chosen URI is accepted only when its string contains
        // "audio"; anything else gets the unsupported-type toast.
        if (resultCode == RESULT_OK) {
            Uri selectedAudio = data.getData();

            if ((selectedAudio != null) && !TextUtils.isEmpty(selectedAudio.toString())
                    && selectedAudio.toString().contains("audio")) {
                String path = null;

                // If resolvePath throws, path stays null and the dialog receives null.
                try {
                    path = UriPathResolver.resolvePath(this, selectedAudio);
                    path = "file://" + path;
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }

                // When no dialog has been shown yet, the picked path is dropped.
                if (musicDialog != null) {
                    musicDialog.addUserMusic(path);
                }

            } else {
                Toast.makeText(this, "File type isn't supported", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void setupViews() {

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showMusicDialog(v);
            }
        });

        // Runs once, after the first layout, when the measured height is known. The bottom margin
        // is the bar height minus half the button's height, so margin plus half the button equals
        // the bar height; a 56 px bar and a 48 px button give a margin of 32.
        okButton.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // removeOnGlobalLayoutListener exists only from API 16, so older devices use the
                // deprecated name.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    okButton.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    okButton.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) okButton.getLayoutParams();
                params.bottomMargin = getResources().getDimensionPixelSize(R.dimen.music_editor_bottom_bar_height) - okButton.getMeasuredHeight() / 2;
                okButton.setLayoutParams(params);
            }
        });

        // Zero padding lets the track span the whole view width, so percent positions line up with
        // the view's edges.
        seekBarStart.setPadding(0, 0, 0, 0);
        seekBarEnd.setPadding(0, 0, 0, 0);

        // After layout, replaces the progress drawable with a transparent rounded layer under a
        // grey rounded layer clipped from the left, so only the progress part is drawn in grey.
        seekBarStart.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    seekBarStart.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    seekBarStart.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                GradientDrawable foregroundDrawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[]{getResources()
                        .getColor(R.color.seekbar_grey), getResources().getColor(R.color.seekbar_grey)});
                foregroundDrawable.setCornerRadius(ScreenUtils.dpToPx(VideoEditorActivity.this,
                        2.0F));
                ClipDrawable fg = new ClipDrawable(foregroundDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL);
                GradientDrawable backgroundDrawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[]{0, 0});
                backgroundDrawable.setCornerRadius(ScreenUtils.dpToPx(VideoEditorActivity.this,
                        2.0F));
                InsetDrawable bg = new InsetDrawable(backgroundDrawable, 0, 0, 0, 0);
                Drawable[] layers = new Drawable[]{bg, fg};
                LayerDrawable layerDrawable = new LayerDrawable(layers);
                seekBarStart.setProgressDrawable(layerDrawable);
            }
        });

        // Same drawable setup as for the start bar. Each bar gets its own instances because the
        // clip drawable's level carries that bar's progress.
        seekBarEnd.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    seekBarEnd.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    seekBarEnd.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                GradientDrawable foregroundDrawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[]{getResources()
                        .getColor(R.color.seekbar_grey), getResources().getColor(R.color.seekbar_grey)});
                foregroundDrawable.setCornerRadius(ScreenUtils.dpToPx(VideoEditorActivity.this,
                        2.0F));
                ClipDrawable fg = new ClipDrawable(foregroundDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL);
                GradientDrawable backgroundDrawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[]{0, 0});
                backgroundDrawable.setCornerRadius(ScreenUtils.dpToPx(VideoEditorActivity.this,
                        2.0F));
                InsetDrawable bg = new InsetDrawable(backgroundDrawable, 0, 0, 0, 0);
                Drawable[] layers = new Drawable[]{bg, fg};
                LayerDrawable layerDrawable = new LayerDrawable(layers);
                seekBarEnd.setProgressDrawable(layerDrawable);
            }
        });

        // Each listener also fires for the setProgress calls made inside syncSeekBars, so pushing
        // one bar re-enters syncSeekBars for the other. The outer call's seekTo runs last, which
        // leaves the player at the mark the user moved.
        seekBarStart.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                syncSeekBars(true);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        seekBarEnd.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                syncSeekBars(false);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        seekBarStart.invalidate();
        seekBarEnd.invalidate();

        videoPlayer.setCallback(new EasyVideoCallback() {

            @Override
            public void onStarted(EasyVideoPlayer player) {

            }

            @Override
            public void onPaused(EasyVideoPlayer player) {

            }

            @Override
            public void onPreparing(EasyVideoPlayer player) {

            }

            // Shows the full duration before any mark moves; the other callbacks do nothing.
            @Override
            public void onPrepared(EasyVideoPlayer player) {
                updateTimeText(player.getDuration());
            }

            @Override
            public void onBuffering(int ms) {

            }

            @Override
            public void onError(EasyVideoPlayer player, Exception e) {

            }

            @Override
            public void onCompletion(EasyVideoPlayer player) {

            }

            @Override
            public void onRetry(EasyVideoPlayer player, Uri source) {

            }

            @Override
            public void onSubmit(EasyVideoPlayer player, Uri source) {

            }
        });
    }

    /**
     * A fresh dialog is built on each click. Confirm calls startEditing before dismiss, and
     * startEditing reads the dialog's checkbox and selected path.
     */
    private void showMusicDialog(View v) {
        musicDialog = new MusicEditorDialog(this);
        musicDialog.setActionListener(new MusicEditorDialog.MusicActionListener() {

            @Override
            public void onSelectOther() {
                pickAudioFile();
            }

            @Override
            public void onConfirm() {
                startEditing();
                musicDialog.dismiss();
            }
        });

        musicDialog.show();
    }

    private void syncSeekBars(boolean isStartSeekbarChange) {
        int progressStart = seekBarStart.getProgress();
        int progressEnd = 100 - seekBarEnd.getProgress();

        if (isStartSeekbarChange) {
            // Example: with the start at 60 and end progress 38, the end mark is at 62. The gap of
            // 2 pushes it to 65, so end progress becomes 35. Near the right edge the clamp to 100
            // leaves a smaller gap.
            if ((progressEnd - progressStart) <= 5) {
                progressEnd = progressStart + 5;

                if (progressEnd > 100) {
                    progressEnd = 100;
                }

                seekBarEnd.setProgress(100 - progressEnd);
            }

        } else {
            // Mirror of the case above: an end mark at 10 pulls the start to 5, and an end mark at
            // 3 clamps the start to 0.
            if ((progressEnd - progressStart) <= 5) {
                progressStart = progressEnd - 5;

                if (progressStart < 0) {
                    progressStart = 0;
                }

                seekBarStart.setProgress(progressStart);
            }
        }

        // Seeks to the moved mark: start progress 25 on an 80000 ms video gives 20000 ms.
        if (isStartSeekbarChange) {
            videoPlayer.seekTo((int) (((float) seekBarStart.getProgress() / 100) * (float)
                    videoPlayer.getDuration()));
        } else {
            videoPlayer.seekTo((int) ((100 - (float) seekBarEnd.getProgress()) / 100 * (float)
                    videoPlayer.getDuration()));
        }

        // The kept share equals the end mark minus the start mark. With start 20 and end progress
        // 30 on an 80000 ms video it is 50 percent, or 40000 ms, shown as 00:40. A zero duration
        // before preparation leaves the text unchanged.
        int durationPercent = 100 - seekBarEnd.getProgress() - seekBarStart.getProgress();

        if ((videoPlayer.getDuration() > 0) && (durationPercent > 0)) {
            updateTimeText((int) (durationPercent * videoPlayer.getDuration() / 100.0F));
        }
    }

    /**
     * The value is in milliseconds, as Date.setTime reads it. 42000
     * shows as 00:42 inside the total_time text.
     */
    private void updateTimeText(int durationMs) {
        SimpleDateFormat format = new SimpleDateFormat("mm:ss");
        // The value is a duration, so it must not be shifted by the local time zone
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date = new Date();
        date.setTime(durationMs);

        timeTextView.setText(String.format(getResources().getString(R.string.total_time), format.format(date)));
    }

    private void pickAudioFile() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("audio/*");
        // The result comes back through onActivityResult, which does not read request code 1825.
        startActivityForResult(intent, 1825);
    }

    /**
     * Only reached from the dialog's confirm callback, so musicDialog is set. The marks become
     * milliseconds the same way the seeks compute them: on an 80000 ms video, start progress 10
     * and end progress 20 give 8000 and 64000. The extra keys are used as spelled, including
     * arg_need_orginal_audio.
     */
    private void startEditing() {
        Intent intent = new Intent();
        intent.setClass(this, VideoEditorLoadingActivity.class);
        intent.putExtra("arg_url", url);

        int startMs = (int) ((float) seekBarStart.getProgress() / 100 * (float) videoPlayer.getDuration());
        int endMs = (int) ((100 - (float) seekBarEnd.getProgress()) / 100 * (float) videoPlayer.getDuration());

        boolean needOriginalAudio = musicDialog.isOriginAudioChecked();
        String addMusicFilePath = musicDialog.getSelectedMusicPath();

        intent.putExtra("arg_start_ms", startMs);
        intent.putExtra("arg_end_ms", endMs);
        intent.putExtra("arg_need_orginal_audio", needOriginalAudio);
        intent.putExtra("arg_add_music_file_path", addMusicFilePath);

        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the view attached in onCreate.
        if (presenter != null) {
            presenter.detachView();
        }
    }

}
