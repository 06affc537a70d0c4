/*
 * Creates the music, video and image folders under Paths and copies the bundled music tracks and
 * guide video from the app assets into them.
 */
package torranix.videoeditor.reverse.service;

import torranix.videoeditor.reverse.ReverseApp;
import torranix.videoeditor.reverse.file.AssetFileUtils;
import torranix.videoeditor.reverse.image.Paths;

/**
 * All methods are static and take the context from ReverseApp.getInstance(), so the application
 * object must exist before they run.
 */
public class AssetInstaller {

    /**
     * Copy initial assets to asset path.
     */
    public static void copyInitialAssets() {
        // Create directories
        AssetFileUtils.createDir(Paths.musicDir);
        AssetFileUtils.createDir(Paths.videoDir);
        AssetFileUtils.createDir(Paths.imageDir);

        // Copy static assets
        AssetFileUtils.replaceFile(ReverseApp.getInstance(), "audio/internal-1.mp3", Paths.internalMusic1Path);
        AssetFileUtils.replaceFile(ReverseApp.getInstance(), "audio/internal-2.mp3", Paths.internalMusic2Path);
        AssetFileUtils.replaceFile(ReverseApp.getInstance(), "guide.mp4", Paths.guideVideoPath);

    }

    /**
     * Music-only variant of copyInitialAssets, using copyAsset instead of replaceFile for both
     * tracks.
     */
    public static void copyMusicAssets() {
        AssetFileUtils.createDir(Paths.musicDir);
        AssetFileUtils.copyAsset(ReverseApp.getInstance(), "audio/internal-1.mp3", Paths.internalMusic1Path);
        AssetFileUtils.copyAsset(ReverseApp.getInstance(), "audio/internal-2.mp3", Paths.internalMusic2Path);
    }

    public static void copyGuideAsset() {
        AssetFileUtils.createDir(Paths.musicDir);
        AssetFileUtils.copyAsset(ReverseApp.getInstance(), "guide.mp4", Paths.guideVideoPath);
    }

    /**
     * Creates just the output folders for videos and images, without copying any asset.
     */
    public static void createOutputDirs() {
        AssetFileUtils.createDir(Paths.videoDir);
        AssetFileUtils.createDir(Paths.imageDir);
    }

}
