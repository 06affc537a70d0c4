package torranix.videoeditor.reverse.ffmpeg;

parcelable ReverseFFmpegCmdRemote;
