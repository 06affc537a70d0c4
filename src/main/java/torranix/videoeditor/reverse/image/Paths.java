/*
 * File locations for the app's media and processing work, computed once when the class loads.
 * Media goes under a folder at the SD card root, and processing files go under the app's internal
 * files directory.
 */
package torranix.videoeditor.reverse.image;

import torranix.videoeditor.reverse.ReverseApp;
import torranix.videoeditor.reverse.file.AssetFileUtils;

public class Paths {


    static public final String rootDir = AssetFileUtils.getSdCardRoot() + "/guru-reversefx/";

    public static final String guideVideoPath = rootDir + "guide.mp4";

    /**
     * rootDir already ends in a slash, so this yields <root>/guru-reversefx//music/internal-1.mp3.
     * The filesystem reads the doubled slash as one.
     */
    public static final String internalMusic1Path = rootDir + "/music/internal-1.mp3";

    public static final String internalMusic2Path = rootDir + "/music/internal-2.mp3";

    public static final String musicDir = rootDir + "/music/";

    public static final String videoDir = rootDir + "/video/";

    public static final String imageDir = rootDir + "/image/";

    /**
     * Calls ReverseApp.getInstance() during class initialization, so Paths must not be touched
     * before ReverseApp.onCreate. Static fields initialize in declaration order, which is why each
     * derived path is declared after its base.
     */
    public static final String processingDir = ReverseApp.getInstance().getFilesDir() + "/Processing/"; // Don't use /sdcard

    public static final String videosDir = processingDir + "/videos/";

    public static final String frameDir = processingDir + "/frame/";

    /**
     * Ends in frame_ with no separator after it, so it is a file-name prefix inside frameDir
     * rather than a directory.
     */
    public static final String framePattern = frameDir + "/frame_";

    public static final String originWavPath = processingDir + "origin.wav";

    public static final String video0Path = videosDir + "video_0.mp4";

    public static final String video1Path = videosDir + "video_1.mp4";

    public static final String video2Path = videosDir + "video_2.mp4";

    public static final String listFilePath = videosDir + "list.txt";
}
