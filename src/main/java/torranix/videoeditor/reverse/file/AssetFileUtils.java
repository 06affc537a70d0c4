/*
 * Static helpers that build the external storage root path, create or clear directories, and copy
 * bundled assets out to files. copyAsset copies only when the destination is absent, so
 * replaceFile deletes the destination first to force a fresh copy.
 */
package torranix.videoeditor.reverse.file;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;

public class AssetFileUtils {

    public static HashMap<String, String> pathsById = new HashMap<String, String>();
    public static HashMap<String, String> pathsByName = new HashMap<String, String>();
    private static File cachedDir = null;

    public static String getSdCardRoot() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
    }

    /**
     * mkdirs also creates any missing parent directories, and an existing path is left as it is.
     */
    public static void createDir(String path) {
        File f = new File(path);
        if (f != null && !f.exists()) {
            f.mkdirs();
        }
    }

    public static void deleteFile(String path) {
        File f = new File(path);
        if (f != null && f.exists()) {
            f.delete();
        }
    }

    /**
     * Only direct children are passed to deleteFile, and File.delete fails on a non-empty
     * directory, so subdirectories that hold files stay in place.
     */
    public static void deleteChildren(String path) {
        File dir = new File(path);
        if (dir != null && dir.isDirectory()) {
            File[] files = dir.listFiles();
            if (files != null && files.length > 0) {
                for (File f : files) {
                    deleteFile(f.getAbsolutePath());
                }
            }
        }
    }

    /**
     * Deleting first is what makes the copy happen, since copyAsset returns at once when destPath
     * exists.
     */
    public static void replaceFile(Context context, String assetName, String destPath) {
        File f = new File(destPath);
        if (f != null && f.exists()) {
            f.delete();
        }
        copyAsset(context, assetName, destPath);
    }

    /**
     * Copies an asset to the path in destPath, and does nothing if that file already exists.
     */
    public static void copyAsset(Context context, String assetName, String destPath) {
        File f = new File(destPath);
        if(f == null || f.exists()) {
            return;
        }

        AssetManager assetManager = context.getAssets();
        InputStream in = null;
        OutputStream out = null;
        try {
            in = assetManager.open(assetName);
            out = new FileOutputStream(destPath);
            // Copies in 1024-byte chunks until read returns -1 at the end of the asset.
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();
            out.flush();
            out.close();
        } catch (Exception e) {
            Log.e("tag", e.getMessage());
            // A partial copy would be kept for good, since an existing file is never copied again.
            f.delete();
        }
    }

}
