/*
 * Binds the shared ffmpeg runner to segment 0; its frame step renames frames through
 * renameFramesDir0.
 */
package torranix.videoeditor.reverse.ffmpeg;

/**
 * Works on segment 0 of the clip.
 */
public class FFmpegService0 extends FFmpegService {

    @Override
    protected void renameFrames() {
        FfmpegCommands.getInstance().renameFramesDir0();
    }
}
