package torranix.videoeditor.reverse.ui.main;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;

import com.mopub.mobileads.GoogleSdk;

import torranix.videoeditor.reverse.R;
import torranix.videoeditor.reverse.ffmpeg.FfmpegState;
import torranix.videoeditor.reverse.service.AnalyticsTracker;
import torranix.videoeditor.reverse.service.RecordService;
import torranix.videoeditor.reverse.ui.base.BaseView;
import torranix.videoeditor.reverse.ui.base.activity.MvpBaseActivity;
import torranix.videoeditor.reverse.ui.example.ExampleVideoActivity;
import torranix.videoeditor.reverse.ui.localvideos.LocalVideosActivity;
import torranix.videoeditor.reverse.ui.rate.RateHelper;
import torranix.videoeditor.reverse.ui.settings.SettingsActivity;
import torranix.videoeditor.reverse.ui.settings.SettingsUtils;
import torranix.videoeditor.reverse.ui.videoeditor.editor.VideoEditorActivity;
import torranix.videoeditor.reverse.ui.views.RevealBackgroundView;
import torranix.videoeditor.reverse.util.PermissionChecker;
import torranix.videoeditor.reverse.util.UriPathResolver;
import torranix.videoeditor.reverse.util.theme.ThemeHelper;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends MvpBaseActivity<MainView, MainPresenter> implements MainView {

    /**
     * The three request codes tell results apart in onActivityResult, so they must stay distinct.
     */
    private static final int CAMERA_REQUEST_CODE = 1;
    private static final int FILE_SELECT_CODE = 1824;
    private static final int LOCAL_VIDEOS_CODE = 1825;

    /**
     * The fields are package-private so the binder in this package can assign them; setupViews
     * reads them right after super.onCreate, so they must be bound by then.
     */
    @Bind(R.id.logo) View logo;
    @Bind(R.id.record_button) View recordButton;
    @Bind(R.id.gallery_button) View galleryButton;
    @Bind(R.id.videos_button) View videosButton;
    @Bind(R.id.example_button) View exampleButton;
    @Bind(R.id.rate_button) View rateButton;
    @Bind(R.id.settings_button) ImageView settingsButton;
    @Bind(R.id.revealBackground) RevealBackgroundView revealBackgroundView;
    @Bind(R.id.ghost_image) ImageView ghostImageView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected MainView getView() {
        return this.asMainView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base onCreate has to run first, because setupViews uses the bound views.
        super.onCreate(savedInstanceState);

        ThemeHelper.applyTheme(this);

        setupViews();

        requestStoragePermissions();

        getPresenter().recordLaunch();

        // The platform calls onNewIntent only for later intents, so the launch intent is passed
        // through by hand to track push opens on a cold start as well.
        onNewIntent(getIntent());

        if (getIntent().hasExtra("theme_value")) {
            setupRevealBackground(savedInstanceState);
        }

        GoogleSdk.initialize(this, "ca-app-pub-0000000000000000~0000000000");
    }

    @Override
    protected String getPageName() {
        return "main";
    }

    /**
     * Returns null when the intent has no "theme_value" extra; for an extra of 5 it returns 5. The
     * default of 0 is never used, because hasExtra is checked first.
     */
    @Override
    protected Integer getThemeId() {
        return getIntent().hasExtra("theme_value")
                ? getIntent().getIntExtra("theme_value", 0)
                : null;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls, such as getThemeId, see the newest intent.
        setIntent(intent);

        if (intent.hasExtra("push")) {
            AnalyticsTracker.getInstance().trackPushActive();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The icon is refreshed on every resume so that a change made in settings shows up when
        // the user comes back.
        if (RecordService.getInstance().getPreferences().isNewSettingsTheme()) {
            settingsButton.setImageResource(R.mipmap.ic_settings_new);
        } else {
            settingsButton.setImageResource(R.mipmap.ic_settings);
        }
    }

    private void setupViews() {
        RateHelper.init(this);

        logo.setOnClickListener(LogoClickListener.create(this));
        recordButton.setOnClickListener(RecordClickListener.create(this));
        galleryButton.setOnClickListener(GalleryClickListener.create(this));
        videosButton.setOnClickListener(VideosClickListener.create(this));
        exampleButton.setOnClickListener(ExampleClickListener.create(this));
        // The rate listener is a shared instance, because rating needs no activity state.
        rateButton.setOnClickListener(RateClickListener.getInstance());
        settingsButton.setOnClickListener(SettingsClickListener.create(this));

        if (RecordService.getInstance().getPreferences().isNewSettingsTheme()) {
            settingsButton.setImageResource(R.mipmap.ic_settings_new);
        } else {
            settingsButton.setImageResource(R.mipmap.ic_settings);
        }

        // The reveal fill takes the color of the saved theme id.
        int color = SettingsUtils.getThemeColor(RecordService.getInstance().getPreferences().getThemeId());
        revealBackgroundView.setFillPaintColor(color);

        //ghost image
        if (SettingsUtils.isGhostEnabled()) {
            ghostImageView.setVisibility(View.VISIBLE);
        } else {
            ghostImageView.setVisibility(View.GONE);
        }

        // Until the ffmpeg state is ready, every action button except the logo and settings is
        // disabled, so the logo can still open the camera.
        if (!FfmpegState.ready) {
            recordButton.setEnabled(false);
            galleryButton.setEnabled(false);
            videosButton.setEnabled(false);
            exampleButton.setEnabled(false);
            rateButton.setEnabled(false);
        }
    }

    final void onLogoClick(View view) {
        openCamera();
    }

    final void onRecordClick(View view) {
        openCamera();
    }

    final void onGalleryClick(View view) {
        openGallery();
    }

    final void onVideosClick(View view) {
        openLocalVideos();
    }

    final void onExampleClick(View view) {
        openExamples();
    }

    /**
     * Static, because rating does not use the activity instance.
     */
    static void onRateClick(View view) {
        RateHelper.rate();
    }

    void onSettingsClick(View view) {
        openSettings();
    }

    private void setupRevealBackground(Bundle savedInstanceState) {
        // A fresh start plays the reveal animation; after recreation, when savedInstanceState is
        // non-null, the view is shown in its end state instead of replaying it.
        if (savedInstanceState == null) {
            revealBackgroundView.setVisibility(View.VISIBLE);
            revealBackgroundView.clearAnimation();
            revealBackgroundView.getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            // Removing the listener first makes the animation start only once, on
                            // the first pre-draw after layout. Returning true lets that frame
                            // draw.
                            revealBackgroundView.getViewTreeObserver().removeOnPreDrawListener(this);
                            revealBackgroundView.startAnimation();
                            return true;
                        }
                    }
            );
        } else {
            revealBackgroundView.showImmediately();
        }
        // The state listener is set in both branches, so the restart below runs either way.
        revealBackgroundView.setOnStateChangeListener(RevealStateListener.create(this));
    }

    /**
     * Only STATE_FINISHED is acted on, and other states are ignored. The new intent has no
     * "theme_value" extra, so the restarted activity skips the reveal, and CLEAR_TASK drops the
     * old back stack.
     */
    void restartIfNeeded(int state) {
        if (state == RevealBackgroundView.STATE_FINISHED) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            finish();
            startActivity(intent);
        }
    }

    private void openCamera() {
        AnalyticsTracker.getInstance().trackScreen("record");
        Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // With no app able to capture video, the click does nothing, because the intent is started
        // only when it resolves to an activity.
        if (takeVideoIntent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(takeVideoIntent, CAMERA_REQUEST_CODE);
        }
    }

    private void openGallery() {
        AnalyticsTracker.getInstance().trackScreen("gallery");
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("video/*");
        startActivityForResult(intent, FILE_SELECT_CODE);
    }

    private void openLocalVideos() {
        Intent intent = new Intent();
        intent.setClass(this, LocalVideosActivity.class);
        // A RESULT_OK reply to this request opens the camera; see onActivityResult.
        startActivityForResult(intent, LOCAL_VIDEOS_CODE);
    }

    private void openExamples() {
        Intent intent = new Intent();
        intent.setClass(this, ExampleVideoActivity.class);
        startActivity(intent);
    }

    private void openSettings() {
        Intent intent = new Intent();
        intent.setClass(this, SettingsActivity.class);
        startActivity(intent);
    }

    private void requestStoragePermissions() {
        // Runtime permissions exist only from Android M, and only missing permissions are
        // requested. If both are granted, the list is empty and nothing is asked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissions = new ArrayList<>();
            if (!PermissionChecker.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (!PermissionChecker.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            String[] permissionsList = permissions.toArray(new String[permissions.size()]);
            if (permissionsList != null && permissionsList.length > 0) {
                ActivityCompat.requestPermissions(this, permissionsList, 123);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 123: {
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results are ignored and show no toast.
        if (resultCode == RESULT_OK) {
            if (requestCode == FILE_SELECT_CODE || requestCode == CAMERA_REQUEST_CODE) {
                if (requestCode == CAMERA_REQUEST_CODE) {
                    AnalyticsTracker.getInstance().trackScreenPause("record");
                } else if (requestCode == FILE_SELECT_CODE) {
                    AnalyticsTracker.getInstance().trackScreenPause("gallery");
                }

                boolean valid = false;

                // A null intent, a null Uri or an empty Uri string leaves valid false, which leads
                // to the toast below.
                Uri videoUri = data != null ? data.getData() : null;
                if (videoUri != null && !TextUtils.isEmpty(videoUri.toString())) {
                    String path = null;

                    try {
                        path = UriPathResolver.resolvePath(this, videoUri);
                        path = "file://" + path;
                        valid = true;
                    } catch (URISyntaxException e) {
                        valid = false;
                    }

                    // The editor is opened only for a path that isVideoFile accepts; any other
                    // path falls through to the "File type isn't supported" toast.
                    if (path != null && !TextUtils.isEmpty(path) && UriPathResolver.isVideoFile(path)) {
                        Intent intent = new Intent(this, VideoEditorActivity.class);
                        intent.putExtra("arg_url", path);
                        startActivity(intent);
                    } else {
                        valid = false;
                    }
                }

                if (!valid) {
                    Toast.makeText(this, "File type isn't supported", Toast.LENGTH_SHORT).show();
                }
            } else if (requestCode == LOCAL_VIDEOS_CODE) {
                openCamera();
            }
        }
    }

    /**
     * Returned by getView as the presenter's view; it is protected, so a subclass can supply a
     * different MainView.
     */
    protected MainView asMainView() {
        return this;
    }
}
