// Stand-in for Android's MediaStore on Robolectric: a ContentProvider for authority "media" that lists the
// real files of the folder in system property media.dir, by kind (from the URI path) and file extension:
// content://media/external/<audio|images|video>/media[/<id>]. Ids are 1.. in file-name order over the
// media files of the folder. Files are not decoded: duration is 0 for audio and video.
// A run registers it with Robolectric.setupContentProvider(MediaStoreProvider.class, "media").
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
    private static final String TYPES = ",mp3=audio/mpeg,m4a=audio/mp4,flac=audio/flac,wav=audio/x-wav,"
            + "jpg=image/jpeg,jpeg=image/jpeg,png=image/png,gif=image/gif,"
            + "mp4=video/mp4,mkv=video/x-matroska,avi=video/x-msvideo,3gp=video/3gpp,";

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> segments = uri.getPathSegments();
        String kind = segments.size() > 1 ? segments.get(1).replace("images", "image") : "";
        String id = segments.size() > 3 ? segments.get(3) : null;
        MatrixCursor cursor = new MatrixCursor(COLUMNS);
        File[] files = new File(System.getProperty("media.dir", "media")).listFiles();
        if (files == null) {
            return cursor;
        }
        Arrays.sort(files);
        long nextId = 1;
        for (File file : files) {
            String mime = mimeType(file.getName());
            if (mime == null) {
                continue;
            }
            long fileId = nextId++;
            if (!mime.startsWith(kind + "/") || (id != null && !id.equals(String.valueOf(fileId)))) {
                continue;
            }
            String name = file.getName();
            cursor.addRow(new Object[]{fileId, file.getAbsolutePath(), name.substring(0, name.lastIndexOf('.')), name,
                    mime, kind.equals("image") ? null : 0L, file.length()});
        }
        return cursor;
    }

    private static String mimeType(String name) {
        int dot = name.lastIndexOf('.');
        String key = "," + name.substring(dot + 1).toLowerCase() + "=";
        int at = TYPES.indexOf(key);
        return dot < 0 || at < 0 ? null : TYPES.substring(at + key.length(), TYPES.indexOf(',', at + 1));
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
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
