/*
 * Makes a YouTube player view the whole content, initialises it and, once it is ready, plays the
 * requested video full screen; a failed initialisation shows the library's own error dialog.
 */
package torranix.videoeditor.reverse.youtube;

import android.os.Bundle;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

/**
 * Plays the example whose id comes in the "player_id" extra, full screen.
 */
public class FullscreenDemoActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

    private static final String DEVELOPER_KEY = "YOUR_YOUTUBE_DEVELOPER_KEY";

    /**
     * The request code that the error dialog uses for its recovery activity.
     */
    private static final int RECOVERY_REQUEST = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        YouTubePlayerView playerView = new YouTubePlayerView(this);
        setContentView(playerView);
        // Initialisation runs asynchronously, and this activity gets the result through its two
        // listener methods.
        playerView.initialize(DEVELOPER_KEY, this);
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        player.setFullscreen(true);
        // A restored player already holds its video and position, and loading the video again
        // would restart it.
        if (!wasRestored) {
            player.loadVideo(getIntent().getStringExtra("player_id"));
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
        result.getErrorDialog(this, RECOVERY_REQUEST).show();
    }
}
