/*
 * Carries the four ffmpeg argument arrays of one reverse job across the binder to an
 * FFmpegService, which reads these package-private fields directly.
 */
package torranix.videoeditor.reverse.ffmpeg;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The commands one service call runs, in this order: audio extraction, frames, videos, concat.
 * Each is one ffmpeg argument array, or null to skip that step.
 */
public class ReverseFFmpegCmdRemote implements Parcelable {

    final String[] audioCommands;
    final String[] frameCommands;
    final String[] videoCommands;
    final String[] concatCommands;

    public ReverseFFmpegCmdRemote(String[] audioCommands, String[] frameCommands,
                                  String[] videoCommands, String[] concatCommands) {
        this.audioCommands = audioCommands;
        this.frameCommands = frameCommands;
        this.videoCommands = videoCommands;
        this.concatCommands = concatCommands;
    }

    @Override
    public int describeContents() {
        // No file descriptors travel in this parcel, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in createFromParcel, because the arrays are
        // read back by position with nothing to label them.
        dest.writeStringArray(audioCommands);
        dest.writeStringArray(frameCommands);
        dest.writeStringArray(videoCommands);
        dest.writeStringArray(concatCommands);
    }

    public static final Creator<ReverseFFmpegCmdRemote> CREATOR = new Creator<ReverseFFmpegCmdRemote>() {
        @Override
        public ReverseFFmpegCmdRemote createFromParcel(Parcel in) {
            // Java evaluates the arguments left to right, so the four reads land in the audio,
            // frame, video and concat slots in the order they were written.
            return new ReverseFFmpegCmdRemote(in.createStringArray(), in.createStringArray(),
                    in.createStringArray(), in.createStringArray());
        }

        @Override
        public ReverseFFmpegCmdRemote[] newArray(int size) {
            return new ReverseFFmpegCmdRemote[size];
        }
    };
}
