/*
 * Probes the ffmpeg library once, when the class first loads, by running -version and keeping
 * whether it exited with 0.
 */
package torranix.videoeditor.reverse.ffmpeg;

import ffmpeg.FFmpeg;

public class FfmpegState {

    /**
     * True when the ffmpeg library loaded and answers; the main screen keeps its editing buttons
     * disabled otherwise.
     */
    public static final boolean ready = FFmpeg.run(new String[]{"-version"}) == 0;
}
