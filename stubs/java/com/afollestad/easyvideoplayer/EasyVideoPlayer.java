package com.afollestad.easyvideoplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

/**
 * Stand-in for the easy video player library's view (not served by the registries here): a
 * MediaPlayer shown on a SurfaceView, with the callbacks and members the app calls.
 */
public class EasyVideoPlayer extends FrameLayout implements SurfaceHolder.Callback,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnBufferingUpdateListener {

    private static final int PROGRESS_INTERVAL_MS = 100;

    private final MediaPlayer player = new MediaPlayer();
    private EasyVideoCallback callback;
    private EasyVideoProgressCallback progressCallback;
    private boolean autoPlay;
    private boolean prepared;

    private final Runnable progressUpdate = new Runnable() {
        @Override
        public void run() {
            if (prepared && progressCallback != null) {
                progressCallback.onVideoProgressUpdate(getCurrentPosition(), getDuration());
            }
            if (isPlaying()) {
                postDelayed(this, PROGRESS_INTERVAL_MS);
            }
        }
    };

    public EasyVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only a SurfaceView is added. The library's player also draws its own playback controls
        // over the video, which this stub leaves out.
        SurfaceView surface = new SurfaceView(context);
        surface.getHolder().addCallback(this);
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        player.setOnBufferingUpdateListener(this);
    }

    public void setCallback(EasyVideoCallback callback) {
        this.callback = callback;
    }

    public void setProgressCallback(EasyVideoProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /**
     * Loads the source and prepares it; playback starts once prepared when auto play is on.
     */
    public void setSource(Uri source) {
        prepared = false;
        try {
            player.reset();
            player.setDataSource(getContext(), source);
            if (callback != null) {
                callback.onPreparing(this);
            }
            player.prepareAsync();
        } catch (Exception e) {
            if (callback != null) {
                callback.onError(this, e);
            }
        }
    }

    public int getDuration() {
        return prepared ? player.getDuration() : -1;
    }

    public int getCurrentPosition() {
        return prepared ? player.getCurrentPosition() : -1;
    }

    public boolean isPlaying() {
        return prepared && player.isPlaying();
    }

    public void seekTo(int position) {
        if (prepared) {
            player.seekTo(position);
        }
    }

    public void start() {
        if (!prepared) {
            return;
        }
        player.start();
        removeCallbacks(progressUpdate);
        post(progressUpdate);
        if (callback != null) {
            callback.onStarted(this);
        }
    }

    public void pause() {
        if (!isPlaying()) {
            return;
        }
        player.pause();
        if (callback != null) {
            callback.onPaused(this);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        if (callback != null) {
            callback.onPrepared(this);
        }
        if (autoPlay) {
            start();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        removeCallbacks(progressUpdate);
        if (callback != null) {
            callback.onCompletion(this);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (callback != null) {
            callback.onError(this, new Exception("MediaPlayer error " + what + " (" + extra + ")"));
        }
        return true;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        if (callback != null) {
            callback.onBuffering(percent);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        player.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        player.setDisplay(null);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(progressUpdate);
        prepared = false;
        player.release();
    }
}
