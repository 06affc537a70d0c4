/*
 * Binds the shared ffmpeg runner to segment 1; its frame step renames frames through
 * renameFramesDir1.
 */
package torranix.videoeditor.reverse.ffmpeg;

/**
 * Works on segment 1 of the clip.
 */
public class FFmpegService1 extends FFmpegService {

    @Override
    protected void renameFrames() {
        FfmpegCommands.getInstance().renameFramesDir1();
    }
}
