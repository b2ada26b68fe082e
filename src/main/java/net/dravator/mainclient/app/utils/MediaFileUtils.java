/*
 * Works out a file's MIME type from its name and makes a file visible to the system media store.
 * On Android 10 and later it inserts a MediaStore row in the video, audio or image collection
 * chosen from that type, then streams the file's bytes into the new entry. On older versions it
 * asks the media scanner to index the file where it already lies. In both branches an optional
 * SaveResultListener receives the resulting path; the Android 10+ branch passes null when the
 * insert or the copy fails.
 */
package net.dravator.mainclient.app.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.FileUtils;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLConnection;

import javax.annotation.Nullable;

public class MediaFileUtils {

    /**
     * 根据文件file获取文件类型mimeType
     *
     * @param file
     * @return
     */
    public static String getMimeType(File file) {
        // The type comes only from the extension in the file name, through the JDK's built-in name
        // map, so contents are never read; "a.jpg" gives "image/jpeg" and an unknown extension
        // gives null.
        return URLConnection.getFileNameMap().getContentTypeFor(file.getName());
    }

    /**
     * 根据文件路径获取文件类型mimeType
     *
     * @param path
     * @return
     */
    public static String getMimeTypeByPath(String path) {
        // A null or empty path returns null without touching the file system, and so does a path
        // to a file that does not exist.
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        File file = new File(path);
        if (file.exists()) {
            return getMimeType(file);
        }
        return null;
    }


    /**
     * 保存结果回调
     */
    public interface SaveResultListener {
        /**
         * @param path 保存后的文件路径，为null表示保存失败
         */
        void onResult(@Nullable String path);
    }


    /**
     * A null listener is skipped; only the path reaches the listener.
     */
    private static void notifyListener(SaveResultListener listener, String path, Uri uri) {
        if (listener != null) {
            listener.onResult(path);
        }
    }

    /**
     * 保存文件到媒体中心
     *
     * @param context
     * @param file
     */
    public static void saveToGallery(Context context, File file) {
        // Fire-and-forget form: with no listener, neither success nor failure is reported.
        saveToGalleryWithListener(context, file, null);
    }

    public static void saveToGalleryWithListener(Context context, File file, SaveResultListener listener) {
        // A null file returns without calling the listener, unlike the later failures, which
        // report null.
        if (file == null) {
            return;
        }
        String mimeType = getMimeType(file);
        Uri externalContentUri;
        // RELATIVE_PATH, the MediaStore insert and android.os.FileUtils.copy are only available
        // from Android 10 (Q), so older versions take the scanner branch below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String displayName = file.getName();
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName);
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM);
            ContentResolver resolver = context.getContentResolver();
            // 2: 视频, 3: 音频, 其余按图片处理
            switch (PictureMimeType.getMimeType(mimeType)) {
                case 2:
                    externalContentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    break;
                case 3:
                    externalContentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, "Music/");
                    break;
                default:
                    externalContentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            }
            // insert returns null when the provider refuses the row; the listener then gets null
            // and no copy is attempted.
            Uri insertedUri = resolver.insert(externalContentUri, contentValues);
            if (insertedUri == null) {
                if (listener != null) {
                    listener.onResult(null);
                }
                return;
            }
            try {
                // try-with-resources closes both streams before the path is looked up, even when
                // the copy throws.
                try (OutputStream outputStream = resolver.openOutputStream(insertedUri);
                     FileInputStream inputStream = new FileInputStream(file)) {
                    if (outputStream != null)
                        FileUtils.copy(inputStream, outputStream);
                }
                if (listener != null) {
                    // The content URI is resolved to a file path only when someone is listening,
                    // through the picture library's path helper.
                    String androidQAboveImagePath = PictureFileUtils.getPath(context, insertedUri);
                    listener.onResult(androidQAboveImagePath);
                }
            } catch (IOException ioException) {
                if (listener != null) {
                    listener.onResult(null);
                }
            }
        } else {
            // The file stays in place; the scanner indexes it asynchronously and calls back with
            // its path, so the listener runs after this method has returned.
            MediaScannerConnection.scanFile(context, new String[]{file.getPath()}, new String[]{mimeType},
                    (path, uri) -> notifyListener(listener, path, uri));
        }

    }
}
