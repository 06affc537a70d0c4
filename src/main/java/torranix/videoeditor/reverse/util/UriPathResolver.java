/*
 * Turns a file, content or storage-document Uri into a filesystem path, and guesses from a path
 * whether it names a video. Document Uris from the external storage, downloads and media providers
 * are first rewritten into a direct path, or into a content Uri with an _id selection. A file Uri
 * then gives its path directly, and a content Uri is queried for its _data column. Any other
 * scheme, an empty cursor or a query exception yields null.
 */
package torranix.videoeditor.reverse.util;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.net.URISyntaxException;
import java.net.URLConnection;

public class UriPathResolver {

    @SuppressLint("NewApi")
    public static String resolvePath(Context context, Uri uri) throws URISyntaxException {
        String[] selectionArgs = null;
        String selection = null;

        Uri queryUri = uri;
        // Document Uris exist only from API 19, so older devices go straight to the scheme check
        // below.
        if (Build.VERSION.SDK_INT >= 19 && DocumentsContract.isDocumentUri(context.getApplicationContext(), uri)) {
            if (isExternalStorageDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                // The id has the form volume:relative path and only the relative part is used, so
                // "primary:DCIM/a.mp4" becomes the storage root plus "/DCIM/a.mp4".
                final String[] split = docId.split(":");
                return Environment.getExternalStorageDirectory() + "/" + split[1];
            } else if (isDownloadsDocument(uri)) {
                final String id = DocumentsContract.getDocumentId(uri);
                // The downloads document id is parsed as a number and appended as the row id of
                // the public downloads content Uri.
                queryUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
            } else if (isMediaDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(":");
                final String type = split[0];
                if ("image".equals(type)) {
                    queryUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    queryUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    queryUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                // For a type other than image, video or audio, queryUri stays the document Uri,
                // but the _id selection is still applied.
                selection = "_id=?";
                selectionArgs = new String[]{split[1]};
            }
        }
        String scheme = queryUri.getScheme();
        String data = null;
        if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(scheme)) {
            data = queryUri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(scheme)) {
            // Only the _data column is read, and that column has the same name in the image, video
            // and audio tables.
            String[] projection = {MediaStore.Images.ImageColumns.DATA};
            try {
                Cursor cursor = context.getContentResolver().query(queryUri, projection, selection, selectionArgs, null);
                if (null != cursor) {
                    int index = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);
                    // Takes the value from the first row; a cursor with no rows leaves data null.
                    if (cursor.moveToFirst()) {
                        data = cursor.getString(index);
                    }
                    cursor.close();
                }
            } catch (Exception e) {
                data = null;
            }
        }
        return data;
    }


    public static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }


    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }


    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    public static boolean isVideoFile(String path) {
        boolean isVideo;
        try {
            String mimeType = URLConnection.guessContentTypeFromName(path);
            // The MIME type guessed from the file name must start with "video", as in "video/mp4";
            // an unrecognised name gives null and therefore false.
            isVideo = mimeType != null && mimeType.indexOf("video") == 0;
        } catch (Exception e) {
            // If guessing throws, the fallback looks for "video" anywhere in the path, including
            // folder names.
            isVideo = path.contains("video");
        }
        return isVideo;
    }
}
