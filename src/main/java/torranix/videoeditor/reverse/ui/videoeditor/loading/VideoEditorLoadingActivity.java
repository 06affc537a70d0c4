/*
 * Loading screen for a reverse conversion. It reads the edit arguments from its intent, hands them
 * to the presenter, and loops a guide video while a progress timer raises the bar one percent per
 * tick, stopping at 99. The presenter reports back through onConversionSuccess or
 * onConversionFailed, and each posts a runnable to the main thread. On success finishProgress lets
 * the timer end, and its onEnd opens the playback screen with the presenter's output paths. On
 * failure a toast is shown and the screen finishes. A native ad is requested in onPostCreate and,
 * once loaded, replaces the header no sooner than one second after the request.
 */
package torranix.videoeditor.reverse.ui.videoeditor.loading;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.afollestad.easyvideoplayer.EasyVideoCallback;
import com.afollestad.easyvideoplayer.EasyVideoPlayer;
import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;

import torranix.videoeditor.reverse.R;
import torranix.videoeditor.reverse.image.EventType;
import torranix.videoeditor.reverse.image.Paths;
import torranix.videoeditor.reverse.service.AssetInstaller;
import torranix.videoeditor.reverse.ui.base.BaseView;
import torranix.videoeditor.reverse.ui.base.activity.MvpBaseActivity;
import torranix.videoeditor.reverse.ui.videoplay.VideoPlayActivity;
import torranix.videoeditor.reverse.util.ScreenUtils;
import torranix.videoeditor.reverse.util.ViewSwitchAnimator;
import torranix.videoeditor.reverse.progress.ProgressTimer;

import common.log.AppLogger;
import fm.castbox.mopubads.NativeAdHelper;

public class VideoEditorLoadingActivity extends MvpBaseActivity<VideoEditorLoadingView, VideoEditorLoadingPresenter> implements VideoEditorLoadingView {
    //region Constants & Fields
    private ProgressTimer progressTimer = new ProgressTimer();
    /**
     * Percent shown on the bar. onTick raises it by one and holds it at 99, so 100 appears only in
     * onEnd. finishProgress reads it to pick the finishing time.
     */
    private int progressValue = 0;
    /**
     * Time of the previous onCompletion call, used to skip a restart when two completions arrive
     * within 100 ms of each other.
     */
    private long lastPlayTime = 0L;

    @Bind(R.id.player)
    EasyVideoPlayer videoPlayer;
    @Bind(R.id.video_loading_layout)
    FrameLayout videoLoadingLayout;
    @Bind(R.id.progress_bar)
    RoundCornerProgressBar progressBar;
    @Bind(R.id.progress_textview)
    TextView progressTextView;

    @Bind(R.id.headContainer)
    ViewGroup headContainer;
    @Bind(R.id.adContainer)
    ViewGroup adContainer;
    @Bind(R.id.adView)
    ViewGroup adView;
    @Bind(R.id.adClose)
    View adClose;

    /**
     * Edit arguments read from the launching intent in onCreate and passed straight to the
     * presenter.
     */
    String videoUrl;
    int startMs;
    int endMs;
    boolean needOriginalAudio;
    String addMusicFilePath;
    /**
     * Current ad request. destroyNativeAd releases it and sets it to null, both before each new
     * request and in onDestroy.
     */
    MoPubNative nativeAd;

    /**
     * Main-looper handler. The presenter calls the view callbacks from worker threads, and posting
     * through this handler moves the UI work onto the main thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    //endregion 

    //region Overrides
    @Override
    protected String getPageName() {
        return "loading";
    }

    @Override
    protected VideoEditorLoadingView getView() {
        return getLoadingView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_videoeditor_loading;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full screen, and the display is kept awake for the whole conversion.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Runs before setSource and before progressTimer.start. That way autoplay is on when the
        // source is given, and the timer listener is set before its onStart can fire.
        initVideoPlayer();

        AssetInstaller.copyGuideAsset();
        videoPlayer.setSource(Uri.parse(Paths.guideVideoPath));

        // Missing extras give a null url and music path, 0 for both times, and true for original
        // audio. A 0 to 0 range gives 0, which the presenter rejects as 3 ms or less.
        videoUrl = getIntent().getStringExtra("arg_url");
        startMs = getIntent().getIntExtra("arg_start_ms", 0);
        endMs = getIntent().getIntExtra("arg_end_ms", 0);
        needOriginalAudio = getIntent().getBooleanExtra("arg_need_orginal_audio", true);
        addMusicFilePath = getIntent().getStringExtra("arg_add_music_file_path");

        AppLogger.log("VideoEditorLoadingActivity url" + videoUrl);
        AppLogger.log("VideoEditorLoadingActivity startMs" + startMs);
        AppLogger.log("VideoEditorLoadingActivity endMs" + endMs);
        AppLogger.log("VideoEditorLoadingActivity isIncludeOrignalAudio" + needOriginalAudio);
        AppLogger.log("VideoEditorLoadingActivity addedMusicFilePath" + addMusicFilePath);

        // startEditing can fail synchronously, for example on a too-short range. The failure is
        // posted through mainHandler, so the toast and finish run after onCreate returns.
        getPresenter().startEditing(videoUrl, startMs, endMs, needOriginalAudio, addMusicFilePath);
        // Started after startEditing. The screen leaves only through onFinish, which
        // finishProgress triggers on success.
        progressTimer.start(50000L, 100L);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The ad request waits until onCreate has finished and the conversion has started.
        loadNativeAd();
    }

    @Override
    protected void onDestroy() {
        destroyNativeAd();
        super.onDestroy();
    }

    /**
     * Clears any earlier ad view and request, then builds a new one. The start time is taken
     * before the request so that postShowAd can hold the ad back until a full second has passed
     * since it was asked for. A load failure is only logged, and the header stays in place.
     */
    private void loadNativeAd() {
        adView.removeAllViews();
        destroyNativeAd();
        final long start = System.currentTimeMillis();
        AppLogger.log("MoPubNative: begin request ad.");

        nativeAd = new NativeAdHelper.NativeAdBuilder()
                .setEnabled(true)
                .setActivity(this)
                .setAdUnitId(EventType.video_render.toString())
                .setStaticBinderIds(R.layout.view_ad_render, R.id.native_main_image, 0, R.id.native_title, R.id.native_text, R.id.native_cta, R.id.native_privacy_information_icon_image)
                .setFacebookBinderIds(R.layout.view_ad_render, R.id.native_main_image, 0, R.id.native_title, R.id.native_text, R.id.native_cta, R.id.native_privacy_information_icon_image)
                .setAdMobBinderIds(R.layout.view_ad_render_google_install, R.layout.view_ad_render_google_content, R.id.native_main_image, 0, R.id.native_title, R.id.native_text, R.id.native_cta, R.id.native_stars, R.id.native_advertiser)
                .setVideoBinderIds(R.layout.view_ad_render_banner, R.id.native_main_image)
                .addLocalExtra("adChoicesPlacement", Integer.valueOf(1))
                .setNetworkListener(new MoPubNative.MoPubNativeNetworkListener() {
                    @Override
                    public void onNativeLoad(NativeAd nativeAd) {
                        AppLogger.log("MoPubNative: onNativeLoad - %s.", nativeAd.getAdUnitId());

                        // This local adView shadows the field. The outer container is reached as
                        // VideoEditorLoadingActivity.this.adView below.
                        View adView = nativeAd.createAdView(VideoEditorLoadingActivity.this, null);
                        nativeAd.renderAdView(adView);
                        nativeAd.prepare(adView);
                        VideoEditorLoadingActivity.this.adView.addView(adView);

                        postShowAd(start, 1000);
                    }

                    @Override
                    public void onNativeFail(NativeErrorCode errorCode) {
                        AppLogger.log("MoPubNative: onNativeFail - %s.", errorCode.toString());
                    }
                }).build();
    }

    /**
     * Waits until time ms after start. For example, an ad loaded 300 ms after the request with
     * time 1000 waits 700 ms. One loaded after 1500 ms gives -500, which is clamped to 0, so the
     * ad shows at once.
     */
    private void postShowAd(long start, long time) {
        long elapsed = System.currentTimeMillis() - start;
        long delay = time - elapsed;
        if(delay < 0) delay = 0;
        adContainer.postDelayed(ShowAdRunnable.create(this), delay);
    }

    /**
     * The delayed post can arrive after finish, so it does nothing once the activity is finishing.
     * The close listener is attached only here, after the panel has been swapped in.
     */
    void showAd() {
        if (isFinishing()) {
            return;
        }
        ViewSwitchAnimator.animateToSecond(getApplicationContext(), headContainer, adContainer);
        adClose.setOnClickListener(AdCloseListener.create(this));
    }

    /**
     * The clicked view is not used. This reverses the swap that showAd made.
     */
    void hideAd(View view) {
        ViewSwitchAnimator.animateToFirst(getApplicationContext(), adContainer, headContainer);
    }

    private void destroyNativeAd() {
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
    }

    private void initVideoPlayer() {
        // Makes the player area a square three quarters of the screen width. On a 1080-pixel
        // screen, 1080 * 3 / 4.0 = 810, so the area is 810 by 810. The cast assumes the parent is
        // a LinearLayout.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) videoLoadingLayout.getLayoutParams();
        lp.width = (int) (ScreenUtils.getScreenWidth(this) * 3 / 4.0F);
        lp.height = lp.width;
        videoLoadingLayout.setLayoutParams(lp);

        videoPlayer.setAutoPlay(true);
        videoPlayer.setCallback(new EasyVideoCallback() {
            @Override
            public void onRetry(EasyVideoPlayer player, Uri source) {

            }

            @Override
            public void onStarted(EasyVideoPlayer player) {
            }

            @Override
            public void onBuffering(int i) {

            }

            @Override
            public void onError(EasyVideoPlayer player, Exception e) {

            }

            @Override
            public void onSubmit(EasyVideoPlayer player, Uri source) {

            }

            @Override
            public void onPaused(EasyVideoPlayer player) {
            }

            @Override
            public void onPreparing(EasyVideoPlayer player) {
            }

            @Override
            public void onPrepared(EasyVideoPlayer player) {
            }

            @Override
            public void onCompletion(EasyVideoPlayer player) {
                // Restarts the guide video so it loops. Before Lollipop, a completion reported
                // while the position is still short of the duration is ignored, and an unreadable
                // position counts as finished. A second completion within 100 ms of the last is
                // not restarted, but lastPlayTime is updated on every call.
                boolean atEnd = true;
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    try {
                        if (player.getCurrentPosition() < player.getDuration()) {
                            atEnd = false;
                        }
                    } catch (Exception e) {
                        // position unknown: treat playback as finished
                    }
                }
                if (atEnd && (Math.abs(System.currentTimeMillis() - lastPlayTime) > 100)) {
                    player.seekTo(0);
                    player.start();
                }
                lastPlayTime = System.currentTimeMillis();
            }
        });

        // onStart resets the bar to 0, each tick adds one percent up to 99, and onEnd shows 100
        // and opens the result screen.
        progressTimer.setListener(new ProgressTimer.TimerListener() {
            @Override
            public void onStart() {
                progressValue = 0;
                updateProgress(0);
            }

            @Override
            public void onTick(long progress) {
                progressValue = progressValue + 1;
                if (progressValue >= 100) {
                    progressValue = 99;
                }
                updateProgress(progressValue);
            }

            @Override
            public void onEnd(long duration) {
                updateProgress(100);
                progressValue = 0;

                // Reads the output paths and image size from the presenter at the moment the timer
                // ends. The size is 0 by 0 if no cover frame could be read.
                Intent intent = new Intent();
                intent.setClass(VideoEditorLoadingActivity.this, VideoPlayActivity.class);
                intent.putExtra("arg_url", getPresenter().getOutputVideoPath());
                intent.putExtra("arg_image_url", getPresenter().getOutputImagePath());
                intent.putExtra("arg_image_height", getPresenter().getImageHeight());
                intent.putExtra("arg_image_width", getPresenter().getImageWidth());
                intent.putExtra("arg_video_play_from", "play_reversed");
                startActivity(intent);
                // Finishing removes the loading screen from the back stack, so going back from
                // playback does not land here.
                finish();
            }
        });
    }

    private void updateProgress(int value) {
        progressBar.setProgress(value);
        // For example, 42 shows as "42 %".
        progressTextView.setText(value + " %");
    }

    protected VideoEditorLoadingView getLoadingView() {
        return this;
    }
    //endregion

    //region View impl
    @Override
    public void onConversionSuccess(String videoOutput, String imageOutput) {
        // The arguments are unused here, because onEnd reads the paths from the presenter.
        mainHandler.post(NextTickRunnable.create(this));
    }

    /**
     * Passes 800 to finishWithElapsed when the bar is above 90 and 3000 otherwise. A bar at
     * exactly 90 takes the 3000 branch.
     */
    void finishProgress() {
        if (progressValue > 90) {
            progressTimer.finishWithElapsed(800L);
        } else {
            progressTimer.finishWithElapsed(3000L);
        }
    }

    @Override
    public void onConversionFailed() {
        // Can be called from a worker thread or synchronously from startEditing. Either way, the
        // toast and finish run on the main thread.
        mainHandler.post(ConversionFailedRunnable.create(this));
    }

    void showFailureToast() {
        Toast.makeText(this, getResources().getString(R.string.toast_failed_conversion),
                Toast.LENGTH_LONG).show();
        // On failure the screen closes without opening playback.
        finish();
    }
    //endregion
}
