/*
 * Exposes one binder whose execute call runs up to four ffmpeg argument arrays from a remote in a
 * fixed order and returns either "success" or the failing command as text. Subclasses decide only
 * how the extracted frames get renamed between steps.
 */
package torranix.videoeditor.reverse.ffmpeg;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import ffmpeg.FFmpeg;

/**
 * Bound service that runs a remote's commands through the ffmpeg library. Each subclass runs in its
 * own process and reverses the frames of its own segment.
 */
public abstract class FFmpegService extends Service {

    private final IReverseFFmpegCmd.Stub binder = new IReverseFFmpegCmd.Stub() {
        @Override
        public String execute(ReverseFFmpegCmdRemote remote) {
            // The order comes from this array, not from the remote: audio first, then frames,
            // videos and concat.
            String[][] steps = {remote.audioCommands, remote.frameCommands,
                    remote.videoCommands, remote.concatCommands};
            for (int i = 0; i < steps.length; i++) {
                if (steps[i] == null) {
                    continue;
                }
                // Stops at the first nonzero exit and returns that step's arguments joined by
                // spaces, so later steps never run and the caller sees which command failed.
                if (FFmpeg.run(steps[i]) != 0) {
                    return TextUtils.join(" ", steps[i]);
                }
                // The extracted frames are renamed so the clip encoded next plays backwards.
                if (steps[i] == remote.frameCommands) {
                    // This is an identity check, so it runs right after the frame step and only
                    // when that step succeeded.
                    renameFrames();
                }
            }
            return "success";
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    protected abstract void renameFrames();
}
