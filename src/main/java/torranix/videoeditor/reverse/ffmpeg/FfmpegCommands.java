/*
 * Builds FFmpeg argument arrays for playing a clip backwards and prepares the folders they write
 * to; it runs no FFmpeg itself. One shared instance keeps three frame commands, three video
 * commands and three busy flags, one of each per third of the clip. The file names fix the order:
 * extract audio, run the frame commands, reverse each folder with renameFrames, run the video
 * commands on the renamed frames, then join clips and audio with concatCommand.
 */
package torranix.videoeditor.reverse.ffmpeg;

import android.text.TextUtils;

import torranix.videoeditor.reverse.file.AssetFileUtils;
import torranix.videoeditor.reverse.image.Paths;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * FFmpeg commands builder
 */
public class FfmpegCommands {

    private static FfmpegCommands instance;
    /**
     * One command per third of the clip, from buildFrameCommands; null until it runs.
     */
    private String[] frameCommands0;
    private String[] frameCommands1;
    private String[] frameCommands2;
    /**
     * These encode folders 0, 1 and 2 into video0Path, video1Path and video2Path; null until
     * buildVideoCommands runs.
     */
    private String[] videoCommands0;
    private String[] videoCommands1;
    private String[] videoCommands2;
    private boolean busy0 = false;
    private boolean busy1 = false;
    private boolean busy2 = false;

    private FfmpegCommands() {
    }

    public static FfmpegCommands getInstance() {
        if (instance == null) {
            instance = new FfmpegCommands();
        }
        return instance;
    }

    /**
     * Build extract wav command
     */
    public String[] extractAudioCommand(String filePath) {
        // Remove the previously extracted audio
        AssetFileUtils.deleteFile(Paths.originWavPath);
        // The processing folder is made here too, since this runs before any frame folder exists.
        AssetFileUtils.createDir(Paths.processingDir);
        // Amounts to -i filePath -vn -ac 2 originWavPath: -vn drops video and -ac 2 sets two
        // output channels. With no -y, a leftover wav would make FFmpeg ask before overwriting,
        // which the delete above prevents.
        List<String> commands = new ArrayList<>();
        commands.add("-i");
        commands.add(filePath);
        commands.add("-vn");
        commands.add("-ac");
        commands.add("2");
        commands.add(Paths.originWavPath);
        return commands.toArray(new String[commands.size()]);
    }

    /**
     * Build concat video command
     *
     * @param soundFilePath audio file mix to video
     * @param useOriginWav  whether use origin audio (extract from source video)
     * @param encodeAudio   encode the audio track as AAC
     */
    public String[] concatCommand(String filePath, String soundFilePath, boolean useOriginWav, boolean encodeAudio) {
        // -safe 0 lets the concat list at Paths.listFilePath name absolute paths; -y overwrites
        // filePath without asking.
        List<String> commands = new ArrayList<>();
        commands.add("-y");
        commands.add("-f");
        commands.add("concat");
        commands.add("-safe");
        commands.add("0");
        commands.add("-i");
        commands.add(Paths.listFilePath);
        // Audio priority: a non-empty soundFilePath, else the extracted wav if useOriginWav is set
        // and the file exists, else no second input.
        if (!TextUtils.isEmpty(soundFilePath)) {
            // Mix the user chosen music
            commands.add("-i");
            commands.add(soundFilePath);
        } else if (useOriginWav) {
            // Mix the origin video audio
            File originWavFile = new File(Paths.originWavPath);
            if (originWavFile != null && originWavFile.exists()) {
                commands.add("-i");
                commands.add(Paths.originWavPath);
            }
        }

        // -strict -2 allows the experimental built-in AAC encoder of older FFmpeg builds.
        if (encodeAudio) {
            commands.add("-strict");
            commands.add("-2");
            commands.add("-c:a");
            commands.add("aac");
            commands.add("-b:a");
            commands.add("92k");
        }

        // Stream copy needs the listed clips to share codec settings, which buildVideoCommands
        // gives all three.
        commands.add("-c:v");
        commands.add("copy");
        commands.add("-threads");
        commands.add("4");

        // -shortest stops at the shorter input, so a long music track is cut to the video length.
        commands.add("-shortest");
        commands.add(filePath);
        return commands.toArray(new String[commands.size()]);
    }


    /**
     * Build extract frames command.
     *
     * @param resolution video max allow resolution.
     */
    public void buildFrameCommands(String sourceFile, int startTime, int endTime, int resolution) {
        // Milliseconds, split into thirds that do not overlap: for 0 to 3000, segment 0 covers 0
        // to 1000, segment 1 covers 1001 to 2000 and segment 2 covers 2001 to 3000.
        int interval = endTime - startTime;
        int endTime0 = startTime + (int) (interval / 3.f);
        int startTime1 = endTime0 + 1;
        int endTime1 = startTime + (int) (interval * 2 / 3.f);
        int startTime2 = endTime1 + 1;
        for (int i = 0; i <= 2; i++) {
            int segmentStart = -1;
            int segmentEnd = -1;
            switch (i) {
                case 0:
                    segmentStart = startTime;
                    segmentEnd = endTime0;
                    break;
                case 1:
                    segmentStart = startTime1;
                    segmentEnd = endTime1;
                    break;
                case 2:
                    segmentStart = startTime2;
                    segmentEnd = endTime;
                    break;
            }
            String tempFramesDir = Paths.framePattern + i + "/";
            AssetFileUtils.createDir(tempFramesDir);
            // Emptying the folder keeps earlier images out of the count renameFrames makes.
            AssetFileUtils.deleteChildren(tempFramesDir);
            List<String> commands = new ArrayList<>();
            commands.add("-y");
            commands.add("-ss");
            // Seconds for FFmpeg: a start of 1001 ms becomes 1.001, and -ss before -i seeks the
            // input.
            commands.add(String.valueOf(segmentStart / 1000.f));
            commands.add("-i");
            commands.add(sourceFile);
            commands.add("-t");
            commands.add(String.valueOf((segmentEnd - segmentStart) / 1000.f));
            commands.add("-threads");
            commands.add("4");

            // Downscale only: above 720 becomes width 720, 481 to 719 becomes 480, and 720, 480 or
            // less get no filter; -1 keeps the aspect ratio.
            if (resolution > 0) {
                int width = -1;
                if (resolution > 720) {
                    width = 720;
                } else if (resolution > 480 && resolution < 720) {
                    width = 480;
                }
                if (width > 0 && width != resolution) {
                    commands.add("-vf");
                    commands.add(String.format(Locale.US, "scale=%d:-1", width));
                    commands.add("-sws_flags");
                    commands.add("bilinear");
                }
            }
            // Frames are sampled at 24 fps, the rate buildVideoCommands reads them at, and numbered
            // in time order from out000001.jpg. renameFrames relies on this prefix and numbering.
            commands.add("-r");
            commands.add("24");
            commands.add(tempFramesDir + "out%06d.jpg");
            String[] result = commands.toArray(new String[commands.size()]);
            switch (i) {
                case 0:
                    this.frameCommands0 = result;
                    break;
                case 1:
                    this.frameCommands1 = result;
                    break;
                case 2:
                    this.frameCommands2 = result;
                    break;
            }
        }

    }

    /**
     * After frame extracted, rename it so the first frame is the last.
     *
     * @param dir working dir
     */
    public void renameFrames(String dir) {
        // Counts names starting with out, then renames out number i to frame number total+1-i:
        // with 3 frames, out000001 becomes frame000003 and out000003 becomes frame000001, so the
        // frames read in order play backwards. The out files must be numbered 1 to N with no gaps.
        File dirFile = new File(dir);
        File[] files = dirFile.listFiles();
        int totalImages = 0;
        for (File file : files) {
            if (file != null && file.exists() && file.getName().startsWith("out")) {
                totalImages += 1;
            }
        }
        for (int i = 1; i <= totalImages; i++) {
            File path = new File(dir + "out" + String.format("%06d", i) + ".jpg");
            path.renameTo(new File(dir + "frame" + String.format("%06d", totalImages + 1 - i) + ".jpg"));
        }
    }

    /**
     * Each of these three reverses one segment folder and can run as soon as that folder's
     * extraction has ended.
     */
    public void renameFramesDir0() {
        renameFrames(Paths.framePattern + "0/");
    }

    public void renameFramesDir1() {
        renameFrames(Paths.framePattern + "1/");

    }

    public void renameFramesDir2() {
        renameFrames(Paths.framePattern + "2/");
    }

    /**
     * Mark all three frame extraction jobs as busy.
     */
    public void markAllBusy() {
        // isIdle stays false until each of clearBusy0, clearBusy1 and clearBusy2 has been called.
        busy0 = true;
        busy1 = true;
        busy2 = true;
    }

    public void clearBusy0() {
        this.busy0 = false;
    }

    public void clearBusy1() {
        this.busy1 = false;
    }

    public void clearBusy2() {
        this.busy2 = false;
    }

    public boolean isIdle() {
        return !busy0 && !busy1 && !busy2;
    }


    /**
     * Encode each reversed image directory to a video clip.
     *
     * @param duration video duration
     * @param fps      frame per second
     */
    public void buildVideoCommands(int duration, int fps) {
        for (int i = 0; i <= 2; i++) {
            String tempFramesDir = Paths.framePattern + i + "/";
            AssetFileUtils.createDir(Paths.videosDir);
            // The videos folder is created and emptied on each pass, so it holds no clips when
            // this returns.
            AssetFileUtils.deleteChildren(Paths.videosDir);
            List<String> commands = new ArrayList<>();
            commands.add("-y");
            // Starts at frame000001.jpg, the first name renameFrames writes.
            commands.add("-start_number");
            commands.add(String.valueOf(1));
            // The images are read at the 24 fps they were sampled at, so the clip keeps its speed.
            commands.add("-framerate");
            commands.add("24");
            commands.add("-i");
            commands.add(tempFramesDir + "frame%06d.jpg");
            commands.add("-c:v");
            commands.add("mpeg4");
            // Placed after -i, -r sets the output rate.
            commands.add("-r");
            commands.add("24");
            // Quality scale 4 with a 500 kbit/s target, the same for every segment.
            commands.add("-q:v");
            commands.add("4");
            commands.add("-b:v");
            commands.add("500k");
            commands.add("-threads");
            commands.add("4");
            switch (i) {
                case 0:
                    commands.add(Paths.video0Path);
                    videoCommands0 = commands.toArray(new String[commands.size()]);
                    break;
                case 1:
                    commands.add(Paths.video1Path);
                    videoCommands1 = commands.toArray(new String[commands.size()]);
                    break;
                case 2:
                    commands.add(Paths.video2Path);
                    videoCommands2 = commands.toArray(new String[commands.size()]);
                    break;
            }
        }
    }

    public String[] getFrameCommands0() {
        return frameCommands0;
    }

    public String[] getFrameCommands1() {
        return frameCommands1;
    }

    public String[] getFrameCommands2() {
        return frameCommands2;
    }

    public String[] getVideoCommands0() {
        return videoCommands0;
    }

    public String[] getVideoCommands1() {
        return videoCommands1;
    }

    public String[] getVideoCommands2() {
        return videoCommands2;
    }

}
