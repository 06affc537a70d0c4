package torranix.videoeditor.reverse.ffmpeg;

import torranix.videoeditor.reverse.ffmpeg.ReverseFFmpegCmdRemote;

/**
 * Runs the ffmpeg commands held by the remote in its service's process. Returns "success", or
 * the text of the command that failed.
 */
interface IReverseFFmpegCmd {
    String execute(in ReverseFFmpegCmdRemote remote);
}
