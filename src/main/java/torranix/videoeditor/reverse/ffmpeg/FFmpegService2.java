/*
 * Binds the shared ffmpeg runner to segment 2; its frame step renames frames through
 * renameFramesDir2.
 */
package torranix.videoeditor.reverse.ffmpeg;

/**
 * Works on segment 2 of the clip.
 */
public class FFmpegService2 extends FFmpegService {

    @Override
    protected void renameFrames() {
        FfmpegCommands.getInstance().renameFramesDir2();
    }
}
