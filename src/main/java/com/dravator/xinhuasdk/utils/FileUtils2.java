package com.dravator.xinhuasdk.utils;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import timber.log.Timber;

/**
 * File copies and the folders pictures are saved to.
 */
public class FileUtils2 {
    private static final String ALBUM_FOLDER = "xinhua";

    private FileUtils2() {
    }

    /**
     * Creates the folder and its parents; true when it exists afterwards.
     */
    public static boolean makeDirs(String path) {
        if (TextUtils.isEmpty(path)) return false;
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }

    public static boolean deleteFile(String path) {
        if (TextUtils.isEmpty(path)) return false;
        File file = new File(path);
        return !file.exists() || file.delete();
    }

    /**
     * Copies source to target (creating its folder); false if anything fails.
     */
    public static boolean copyFile(File source, File target) {
        if (source == null || target == null || !source.isFile()) return false;
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) parent.mkdirs();
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            copy(in, out);
            return true;
        } catch (IOException e) {
            Timber.w(e, "copyFile");
            return false;
        }
    }

    /**
     * Writes the file at path into a content Uri (one made by createImageUri).
     */
    public static boolean copyFileToUri(Context context, String path, Uri uri) {
        if (context == null || TextUtils.isEmpty(path) || uri == null) return false;
        try (InputStream in = new FileInputStream(path);
             OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            if (out == null) return false;
            copy(in, out);
            return true;
        } catch (IOException e) {
            Timber.w(e, "copyFileToUri");
            return false;
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        out.flush();
    }

    /**
     * A new entry in the shared Pictures collection (Android 10 and later).
     */
    public static Uri createImageUri(Context context) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + ALBUM_FOLDER);
        return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * The app's folder inside the public Pictures folder; created when create is true.
     */
    public static String getPhotoAlbumDir(Context context, boolean create) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), ALBUM_FOLDER);
        if (create) dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
