package net.dravator.mainclient.util.midea;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * File paths of pictures and videos in the system media store.
 */
public class GetMediaUrlHelper {

    /** The file path of a picture (or, when isVideo, a video) picked from the gallery; null if unknown. */
    public static String getMediaPathFromMediaUri(Uri uri, Activity activity, boolean isVideo) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String column = isVideo ? MediaStore.Video.Media.DATA : MediaStore.Images.Media.DATA;
        Cursor cursor = null;
        try {
            cursor = activity.getContentResolver().query(uri, new String[]{column}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(column));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /** The path of the newest video in the media store (the one just recorded); null if none. */
    public static String getLatestVedioUrl(Activity activity) {
        Cursor cursor = null;
        try {
            cursor = activity.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Video.Media.DATA}, null, null,
                    MediaStore.Video.Media.DATE_ADDED + " DESC");
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /** Asks the media scanner to add the recorded file, so galleries list it. */
    public static void insterMedaiToSys(Activity activity, String filePath) {
        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(filePath))));
    }
}
