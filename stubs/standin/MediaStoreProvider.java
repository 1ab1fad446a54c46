// Stand-in for MediaStore on Robolectric: authority "media" lists the files of the folder in system property
// media.dir by kind and extension at content://media/external/<audio|images|video>/media[/<id>] (ids 1.. in
// name order; duration 0, files are not decoded). Register: Robolectric.setupContentProvider(it, "media").
package standin;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class MediaStoreProvider extends ContentProvider {
    private static final String[] COLUMNS = {"_id", "_data", "title", "_display_name", "mime_type", "duration", "_size"};
    private static final String TYPES = ",mp3=audio/mpeg,m4a=audio/mp4,flac=audio/flac,wav=audio/x-wav,jpg=image/jpeg,"
            + "jpeg=image/jpeg,png=image/png,gif=image/gif,mp4=video/mp4,mkv=video/x-matroska,avi=video/x-msvideo,";

    public boolean onCreate() {
        return true;
    }

    /**
     * Projection, selection and sortOrder are ignored: every row has all seven columns, in
     * file-name order, while Android's MediaStore honours them.
     */
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> segments = uri.getPathSegments();
        String kind = segments.size() > 1 ? segments.get(1).replace("images", "image") : "";
        String id = segments.size() > 3 ? segments.get(3) : null;
        MatrixCursor cursor = new MatrixCursor(COLUMNS);
        File[] files = new File(System.getProperty("media.dir", "media")).listFiles();
        Arrays.sort(files == null ? files = new File[0] : files);
        long nextId = 1;
        for (File file : files) {
            String name = file.getName();
            int dot = name.lastIndexOf('.');
            int at = TYPES.indexOf("," + name.substring(dot + 1).toLowerCase() + "=");
            if (dot < 0 || at < 0) {
                continue;
            }
            String mime = TYPES.substring(TYPES.indexOf('=', at) + 1, TYPES.indexOf(',', at + 1));
            long fileId = nextId++;
            if (mime.startsWith(kind + "/") && (id == null || id.equals(String.valueOf(fileId)))) {
                cursor.addRow(new Object[]{fileId, file.getAbsolutePath(), name.substring(0, dot), name, mime,
                        kind.equals("image") ? null : 0L, file.length()});
            }
        }
        return cursor;
    }

    public String getType(Uri uri) {
        return null;
    }

    /**
     * Inserts, updates and deletes change nothing here, unlike MediaStore, which writes them to
     * its database.
     */
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
