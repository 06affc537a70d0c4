/*
 * Runs the reverse conversion for the loading screen as a chain of remote ffmpeg jobs.
 * startEditing checks the range, sets new output paths, and saves a cover frame. It then either
 * extracts the original audio first or goes straight to the reverse step. The reverse step binds
 * three worker services at once, and each runs its own frame and video commands on a new thread.
 * Each worker has a busy flag in FfmpegCommands that is cleared under a lock, and the worker that
 * finds all three clear writes a concat list and runs the merge. Every outcome ends in onSuccess
 * or onFailure, which delete temporary files and notify the view.
 */
package torranix.videoeditor.reverse.ui.videoeditor.loading;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import torranix.videoeditor.reverse.ReverseApp;
import torranix.videoeditor.reverse.file.AssetFileUtils;
import torranix.videoeditor.reverse.file.TextFileWriter;
import torranix.videoeditor.reverse.ffmpeg.FFmpegService0;
import torranix.videoeditor.reverse.ffmpeg.FFmpegService1;
import torranix.videoeditor.reverse.ffmpeg.FFmpegService2;
import torranix.videoeditor.reverse.ffmpeg.FfmpegCommands;
import torranix.videoeditor.reverse.ffmpeg.IReverseFFmpegCmd;
import torranix.videoeditor.reverse.ffmpeg.ReverseFFmpegCmdRemote;
import torranix.videoeditor.reverse.image.Paths;
import torranix.videoeditor.reverse.service.AnalyticsTracker;
import torranix.videoeditor.reverse.service.AssetInstaller;
import torranix.videoeditor.reverse.ui.base.BasePresenter;
import torranix.videoeditor.reverse.util.TimeFormatter;

import java.io.File;
import java.io.FileOutputStream;

public class VideoEditorLoadingPresenter extends BasePresenter<VideoEditorLoadingView> {

    //region Constants & Fields
    private String outputVideoPath;
    private String outputImagePath;
    /**
     * Set by saveCoverFrame from the file's duration metadata and used there to pick the cover
     * frame's time.
     */
    private long videoDurationMs;
    /**
     * Cover frame size from saveCoverFrame. It stays 0 when no frame could be read, and it goes to
     * the command builders and, through the getters, to the playback screen.
     */
    private int imageHeight;
    private int imageWidth;

    String videoUrl;
    int startMs;
    int endMs;
    /**
     * keepOriginalAudio is the caller's choice. useOriginalAudio decides whether the audio extract
     * runs first, and originalAudioMixed is passed to the merge. Both are derived in startEditing.
     */
    boolean keepOriginalAudio;
    boolean useOriginalAudio;
    boolean originalAudioMixed;
    String addMusicFilePath;
    //endregion

    public void startEditing(String uri, int startMs, int endMs, boolean keepOriginalAudio, String addMusicFilePath) {
        videoUrl = uri;
        this.startMs = startMs;
        this.endMs = endMs;

        // For example, start 1000 and end 1003 give 3, which fails at once. This happens before
        // the paths are reset, so the getters still hold values from any earlier run.
        if(endMs - startMs <= 3) {
            onFailure("editor choose time is wrong");
            return;
        }

        this.keepOriginalAudio = keepOriginalAudio;
        this.addMusicFilePath = addMusicFilePath;

        long now = System.currentTimeMillis();
        outputVideoPath = Paths.videoDir + TimeFormatter.formatTime(now) + ".mp4";
        outputImagePath = Paths.imageDir + TimeFormatter.formatTime(now) + ".jpg";

        imageHeight = 0;
        imageWidth = 0;
        videoDurationMs = 0;

        // Output folders are created, and any file already at either output path is removed before
        // work starts.
        AssetInstaller.createOutputDirs();
        AssetFileUtils.deleteFile(outputVideoPath);
        AssetFileUtils.deleteFile(outputImagePath);

        // Must run before runReverseCommands, which reads imageWidth and imageHeight. If extraction
        // fails, both stay 0.
        saveCoverFrame(videoUrl);

        // With keep true and no music, both flags are true, so the extract runs before the
        // reverse. With keep true and music, the extract is skipped and the audio is marked for
        // mixing. With keep false and no music, both flags are false.
        useOriginalAudio = keepOriginalAudio;
        originalAudioMixed = keepOriginalAudio;

        if (!TextUtils.isEmpty(addMusicFilePath)) {
            useOriginalAudio = false;
            originalAudioMixed = true;
        }

        if (useOriginalAudio) {
            runExtractAudioCommand();
        } else {
            runReverseCommands();
        }
    }

    private void runExtractAudioCommand() {
        // Audio extraction runs first; runReverseCommands follows on the same thread even if the
        // remote call throws.
        final String[] commands = FfmpegCommands.getInstance().extractAudioCommand(videoUrl);
        // The extract job uses worker service 0, which is also bound later for part 0 and for the
        // merge.
        Intent intent = new Intent();
        intent.setClass(ReverseApp.getInstance(), FFmpegService0.class);
        ReverseApp.getInstance().bindService(intent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // Connection callbacks arrive on the main thread, and execute blocks until the job
                // ends, so the call runs on a new thread.
                final IReverseFFmpegCmd iReverseFFmpegCmd = IReverseFFmpegCmd.Stub.asInterface(service);
                final ServiceConnection connection = this;
                // Of the four command groups, only the first is filled for the extract job.
                final ReverseFFmpegCmdRemote remote = new ReverseFFmpegCmdRemote(commands, null, null, null);
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            iReverseFFmpegCmd.execute(remote);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                        // Unbinds through the connection captured from this callback, before the
                        // reverse step binds the services again.
                        ReverseApp.getInstance().unbindService(connection);
                        runReverseCommands();
                    }
                }.start();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
    }

    /**
     * Builds the command lists for each worker, then marks all three busy before any is bound.
     * That way a fast worker cannot find the others idle and start the merge early.
     */
    private void runReverseCommands() {
        // Frame commands use imageWidth and video commands use both sizes, so saveCoverFrame must
        // already have run.
        FfmpegCommands.getInstance().buildFrameCommands(videoUrl, startMs, endMs, imageWidth);
        FfmpegCommands.getInstance().buildVideoCommands(imageHeight, imageWidth);
        FfmpegCommands.getInstance().markAllBusy();

        // i runs through 0, 1 and 2, with one service per part. It is copied to the final index so
        // the thread knows which flag to clear.
        for (int i = 0; i <= 2; i++) {
            final int index = i;
            Intent intent = new Intent();
            String[] frames = null;
            String[] videos = null;
            if (i == 0) {
                frames = FfmpegCommands.getInstance().getFrameCommands0();
                videos = FfmpegCommands.getInstance().getVideoCommands0();
                intent.setClass(ReverseApp.getInstance(), FFmpegService0.class);
            } else if (i == 1) {
                frames = FfmpegCommands.getInstance().getFrameCommands1();
                videos = FfmpegCommands.getInstance().getVideoCommands1();
                intent.setClass(ReverseApp.getInstance(), FFmpegService1.class);
            } else if (i == 2) {
                frames = FfmpegCommands.getInstance().getFrameCommands2();
                videos = FfmpegCommands.getInstance().getVideoCommands2();
                intent.setClass(ReverseApp.getInstance(), FFmpegService2.class);
            }
            final String[] frameCommands = frames;
            final String[] videoCommands = videos;
            // The three binds are independent and may connect in any order, so the parts run in
            // parallel on their own threads.
            ReverseApp.getInstance().bindService(intent, new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    final IReverseFFmpegCmd iReverseFFmpegCmd = IReverseFFmpegCmd.Stub.asInterface(service);
                    final ServiceConnection connection = this;
                    // Only the frame and video groups are filled for a reverse part.
                    final ReverseFFmpegCmdRemote remote = new ReverseFFmpegCmdRemote(null, frameCommands, videoCommands, null);
                    new Thread() {
                        @Override
                        public void run() {
                            String result = null;
                            try {
                                result = iReverseFFmpegCmd.execute(remote);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                            ReverseApp.getInstance().unbindService(connection);

                            // Any result but "success", including null after a RemoteException,
                            // reports failure; each failing worker reports its own. Its flag stays
                            // set, so no merge follows a failed part.
                            if(!TextUtils.equals("success", result)) {
                                VideoEditorLoadingPresenter.this.onFailure(result);
                                return;
                            }

                            // The flag is cleared and all flags checked under one lock, so only the
                            // last worker to finish starts the merge.
                            synchronized (FfmpegCommands.class) {
                                if (index == 0) {
                                    FfmpegCommands.getInstance().clearBusy0();
                                } else if (index == 1) {
                                    FfmpegCommands.getInstance().clearBusy1();
                                } else if (index == 2) {
                                    FfmpegCommands.getInstance().clearBusy2();
                                }
                                if (isAllTasksDone()) {
                                    mergeAndFinish();
                                }
                            }
                        }
                    }.start();
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                }
            }, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * Writes a concat list naming the part files in the order 2, 1, 0, so part 2's output comes
     * first in the result. It then runs the merge on worker service 0.
     */
    private void mergeAndFinish() {
        // A list left over from an earlier run is removed first. The list is deleted again after a
        // successful merge.
        AssetFileUtils.deleteFile(Paths.listFilePath);

        StringBuffer buf = new StringBuffer();
        // Each line has the form file '<path>', the list format of ffmpeg's concat demuxer.
        buf.append("file '" + Paths.video2Path + "'").append("\n");
        buf.append("file '" + Paths.video1Path + "'").append("\n");
        buf.append("file '" + Paths.video0Path + "'").append("\n");

        File listFile = new File(Paths.listFilePath);
        TextFileWriter.writeText(buf.toString(), listFile);

        // The merge also settles the audio, from the music path and the two audio flags worked out
        // in startEditing.
        final String[] commands = FfmpegCommands.getInstance().concatCommand(
                outputVideoPath, addMusicFilePath, useOriginalAudio,originalAudioMixed);
        Intent intent = new Intent();
        intent.setClass(ReverseApp.getInstance(), FFmpegService0.class);
        ReverseApp.getInstance().bindService(intent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                final IReverseFFmpegCmd iReverseFFmpegCmd = IReverseFFmpegCmd.Stub.asInterface(service);
                final ServiceConnection connection = this;
                final ReverseFFmpegCmdRemote remote = new ReverseFFmpegCmdRemote(null, null, null, commands);
                new Thread() {
                    @Override
                    public void run() {
                        String result = null;
                        try {
                            result = iReverseFFmpegCmd.execute(remote);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                        ReverseApp.getInstance().unbindService(connection);

                        // Same rule as the parts: anything other than "success", including null
                        // after a RemoteException, fails the conversion.
                        if(!TextUtils.equals("success", result)) {
                            VideoEditorLoadingPresenter.this.onFailure(result);
                            return;
                        }

                        AssetFileUtils.deleteFile(Paths.listFilePath);
                        // Runs on this worker thread. The activity moves its own handling to the
                        // main thread.
                        onSuccess();
                    }
                }.start();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
    }

    /**
     * The result may be null, an error string from a job, or the fixed message from startEditing.
     * The view is told only if one is attached.
     */
    private void onFailure(String result) {
        cleanupTempFiles();
        AnalyticsTracker.getInstance().trackFfmpegError(result);
        if(getView() != null) {
            getView().onConversionFailed();
        }
    }

    private void onSuccess() {
        cleanupTempFiles();
        if (getView() != null) {
            getView().onConversionSuccess(outputVideoPath, outputImagePath);
        }
    }

    /**
     * Removes the extracted audio file and everything under the processing folder. It runs on both
     * success and failure.
     */
    private void cleanupTempFiles() {
        AssetFileUtils.deleteFile(Paths.originWavPath);
        AssetFileUtils.deleteChildren(Paths.processingDir);
    }

    /**
     * Reads the duration, takes a frame at the end of the video with the first frame as fallback,
     * records its size, and writes it as a JPEG to outputImagePath. Any exception, such as a
     * missing duration or no frame at all, is caught and printed. The size then stays 0 by 0 and
     * the image may not be written.
     */
    public void saveCoverFrame(String url) {
        try {
            videoDurationMs = 0;
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            if (url.startsWith("file://")) {
                url = Uri.parse(url).getPath();
                mediaMetadataRetriever.setDataSource(url);
            } else {
                mediaMetadataRetriever.setDataSource(url);
            }
            String duration = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            videoDurationMs = Long.parseLong(duration);
            // getFrameAtTime takes microseconds, so a 5000 ms video asks for 5,000,000. If no
            // frame comes back at that time, the retry at 0 takes the first frame.
            Bitmap bitmap = mediaMetadataRetriever.getFrameAtTime(videoDurationMs * 1000);
            if (bitmap == null) {
                bitmap = mediaMetadataRetriever.getFrameAtTime(0);
            }
            mediaMetadataRetriever.release();
            imageHeight = bitmap.getHeight();
            imageWidth = bitmap.getWidth();
            File outputFile = new File(outputImagePath);
            FileOutputStream fileOutputStream = new FileOutputStream(outputFile);
            // JPEG, as the file's name says.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True once all three busy flags are clear. runReverseCommands calls it inside the
     * FfmpegCommands lock.
     */
    public static boolean isAllTasksDone() {
        return FfmpegCommands.getInstance().isIdle();
    }

    /**
     * The activity reads these getters when its timer ends. They return the values from the most
     * recent startEditing and saveCoverFrame.
     */
    public String getOutputVideoPath() {
        return outputVideoPath;
    }

    public String getOutputImagePath() {
        return outputImagePath;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }
}
