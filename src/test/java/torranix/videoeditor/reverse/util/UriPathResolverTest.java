/*
 * Checks how UriPathResolver turns file, content and document Uris into paths, using fake
 * providers set up in Robolectric. installProviders must run first. It mounts PathProvider under
 * the media and downloads authorities and registers the three document authorities as document
 * providers. PathProvider answers each query with one path built from the authority and the row
 * asked for, so every expected string shows which query the resolver made.
 */
package torranix.videoeditor.reverse.util;

import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.IntentFilter;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import torranix.videoeditor.reverse.ReverseApp;
import torranix.videoeditor.reverse.ReverseTestCase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UriPathResolverTest extends ReverseTestCase {

    /**
     * A provider that keeps its files under /storage/<authority>/ and names them by the row asked for.
     */
    public static class PathProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor takes the resolver's projection but each row holds one value.
            // MatrixCursor throws IllegalArgumentException when the projection has any other
            // number of columns.
            MatrixCursor cursor = new MatrixCursor(projection);
            String row = args != null ? selection + args[0] : uri.getLastPathSegment();
            cursor.addRow(new Object[]{"/storage/" + uri.getAuthority() + "/" + row});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    public static void installProviders() {
        Robolectric.setupContentProvider(PathProvider.class, MediaStore.AUTHORITY);
        Robolectric.setupContentProvider(PathProvider.class, "downloads");
        // DocumentsContract.isDocumentUri accepts an authority only if it belongs to a provider
        // that answers PROVIDER_INTERFACE. Each document authority therefore gets provider info
        // and that intent filter, but no content provider.
        for (String authority : new String[]{"com.android.externalstorage.documents",
                "com.android.providers.downloads.documents", "com.android.providers.media.documents"}) {
            ProviderInfo info = new ProviderInfo();
            info.authority = authority;
            info.packageName = authority;
            info.name = authority + ".Provider";
            ComponentName name = new ComponentName(info.packageName, info.name);
            shadowOf(ReverseApp.getInstance().getPackageManager()).addOrUpdateProvider(info);
            shadowOf(ReverseApp.getInstance().getPackageManager()).addIntentFilterForProvider(name,
                    new IntentFilter(DocumentsContract.PROVIDER_INTERFACE));
        }
    }

    @Test
    public void fileContentAndDocumentUrisResolveToPaths() throws Exception {
        installProviders();
        ReverseApp app = ReverseApp.getInstance();
        assertEquals("/sdcard/clip.mp4", UriPathResolver.resolvePath(app, Uri.parse("file:///sdcard/clip.mp4")));
        // A media Uri is queried on the media provider and returns row 7. A primary: document maps
        // straight onto external storage with no query. A downloads document is looked up by its
        // id, 5. The media document video:12 is queried with _id=? and 12. An unknown authority or
        // an http Uri gives null.
        assertEquals("/storage/media/7", UriPathResolver.resolvePath(app, Uri.parse("content://media/external/video/media/7")));
        assertEquals(Environment.getExternalStorageDirectory() + "/Movies/clip.mp4", UriPathResolver.resolvePath(app,
                Uri.parse("content://com.android.externalstorage.documents/document/primary%3AMovies%2Fclip.mp4")));
        assertEquals("/storage/downloads/5", UriPathResolver.resolvePath(app,
                Uri.parse("content://com.android.providers.downloads.documents/document/5")));
        assertEquals("/storage/media/_id=?12", UriPathResolver.resolvePath(app,
                Uri.parse("content://com.android.providers.media.documents/document/video%3A12")));
        assertNull(UriPathResolver.resolvePath(app, Uri.parse("content://unknown/video/1")));
        assertNull(UriPathResolver.resolvePath(app, Uri.parse("http://example.com/clip.mp4")));

        // The verdict follows the file extension: .mp4 passes, while .jpg and a name without an
        // extension fail.
        assertTrue(UriPathResolver.isVideoFile("file:///sdcard/clip.mp4"));
        assertFalse(UriPathResolver.isVideoFile("file:///sdcard/photo.jpg"));
        assertFalse(UriPathResolver.isVideoFile("file:///sdcard/noextension"));
    }
}
