/*
 * Downloads an image by URL into a local file with Glide, copies it into the device's public
 * Pictures collection on a background thread, and shows a toast with the result on the UI thread.
 * The activity is held only through a weak reference, and each step checks it again so work stops
 * once the activity is gone or finishing. saveToGallery uses MediaStore on Android 10 and later,
 * and a direct file write plus a media scan on older versions.
 */
package net.dravator.mainclient.app.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dravator.xinhuasdk.utils.ToastUtils2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;

public class ImageSaver {
    private static final String TAG = "ImageSaveHelper";
    /**
     * Weak so that a pending download or copy does not keep a closed activity in memory.
     */
    private final WeakReference<Activity> activityRef;

    public ImageSaver(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    public void downloadAndSave(final String url) {
        Activity activity = activityRef.get();
        // Bails out before starting the load, since Glide.with does not accept a destroyed
        // activity.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        Glide.with(activity)
                .asFile()
                .load(url)
                .into(new CustomTarget<File>() {
                    @Override
                    public void onResourceReady(@NonNull File file, @Nullable Transition<? super File> transition) {
                        // Glide delivers the file on the main thread, so the copy is moved onto
                        // its own thread.
                        saveInBackground(file, url);
                    }

                    // No view displays this file, so there is nothing to release when the load is
                    // cleared.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    private void saveInBackground(File file, String url) {
        new Thread(() -> saveImageFile(url, file)).start();
    }

    private void saveImageFile(String url, File file) {
        Activity activity = activityRef.get();
        if (activity == null || activity.isFinishing()) return;

        // The extension comes from the URL, and png is used when there is none; for example, a URL
        // ending in photo.jpg gives jpg and image/jpeg. mimeType is null when MimeTypeMap does not
        // know the extension.
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (TextUtils.isEmpty(extension)) {
            extension = "png";
        }
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        // The name uses the current millisecond, so repeated saves get distinct names unless two
        // happen within the same millisecond.
        boolean saved = saveToGallery(activity, file,
                "IMG_" + System.currentTimeMillis() + "." + extension,
                mimeType);

        // The toast has to be shown from the UI thread, while this method runs on the background
        // thread.
        activity.runOnUiThread(() -> showSaveResult(saved));
    }


    /**
     * Returns false when the MediaStore insert gives no uri, the folder cannot be created, or any
     * exception is thrown, and true otherwise.
     */
    private boolean saveToGallery(Context context, File sourceFile,
                                  String displayName, String mimeType) {
        ContentResolver resolver = context.getContentResolver();

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // 分区存储方案
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, displayName);
                values.put(MediaStore.Images.Media.MIME_TYPE, mimeType);
                values.put(MediaStore.Images.Media.RELATIVE_PATH,
                        Environment.DIRECTORY_PICTURES + "/xinhuashe");
                // IS_PENDING set to 1 keeps the entry hidden from other apps until the copy is
                // done; it is reset to 0 after the streams close.
                values.put(MediaStore.Images.Media.IS_PENDING, 1);

                Uri uri = resolver.insert(MediaStore.Images.Media
                        .getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), values);

                if (uri == null) return false;

                try (InputStream is = new FileInputStream(sourceFile);
                     OutputStream os = resolver.openOutputStream(uri)) {
                    copyStream(is, os);
                }

                values.clear();
                values.put(MediaStore.Images.Media.IS_PENDING, 0);
                resolver.update(uri, values, null, null);
            } else {
                // 传统存储方案
                File destDir = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES), "xinhuashe");
                // The folder is only created when missing; a failed mkdirs aborts before any file
                // is written.
                if (!destDir.exists() && !destDir.mkdirs()) return false;

                // After the copy, scanFile asks the media scanner to index the new file so it
                // appears in the gallery.
                File destFile = new File(destDir, displayName);
                try (InputStream is = new FileInputStream(sourceFile);
                     OutputStream os = new FileOutputStream(destFile)) {
                    copyStream(is, os);
                }

                // 通知媒体库更新
                MediaScannerConnection.scanFile(context,
                        new String[]{destFile.getAbsolutePath()},
                        new String[]{mimeType}, null);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private void copyStream(InputStream is, OutputStream os)
            throws IOException {
        // Reads 8 KB chunks until read returns -1, then flushes; the streams are closed by the
        // caller's try-with-resources.
        byte[] buffer = new byte[8192];
        int count;
        while ((count = is.read(buffer)) != -1) {
            os.write(buffer, 0, count);
        }
        os.flush();
    }

    private void showSaveResult(boolean success) {
        Activity activity = activityRef.get();
        // The activity may have finished while the copy ran, and in that case no toast is shown.
        if (activity != null && !activity.isFinishing()) {
            ToastUtils2
                    .show(success ? "保存成功,请到相册查看" : "保存失败");
        }
    }
}
