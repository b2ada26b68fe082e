/*
 * Saves downloaded images, GIFs and videos into the device gallery. saveImageWithCallback has
 * Glide fetch a URL. A GIF is downloaded as a file and handed to saveGifToGallery; any other image
 * is decoded to a bitmap and saved as PNG. Either way the user gets a toast and the optional
 * callback is told the outcome. The file-based savers branch on API level. Below Android Q they
 * copy into DCIM/xhs on external storage and ask for a media scan. From Q on they insert a
 * MediaStore row, stream the bytes into it, then clear the pending flag, deleting the row if the
 * copy fails.
 */
package net.dravator.mainclient.app.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dravator.xinhuasdk.utils.ToastUtils2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.FileNameMap;
import java.net.URLConnection;

import net.dravator.mainclient.app.MainApplication;

public class MediaSaveUtils {
    /**
     * Subfolder under DCIM used by the pre-Q copies and by the Q+ RELATIVE_PATH of the video and
     * image savers.
     */
    public static final String ALBUM_FOLDER = "xhs";

    /**
     * 获取文件mimetype
     */
    public static String getMimeType(File file) {
        // The type comes from the JDK file-name map, so it is guessed from the extension alone and
        // is null for an extension the map does not know.
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String type = fileNameMap.getContentTypeFor(file.getName());
        return type;
    }


    /**
     * Same download, toasts and gallery write as saveImageWithCallback, with no callback.
     */
    public static void saveImage(Context context, String url) {
        saveImageWithCallback(context, url, null);
    }

    public static void saveImageWithCallback(Context context, String url, DownloadCallback callback) {
        if (url == null || url.length() == 0) {
            return;
        }

        String[] strs = url.split("\\.");
        String netFileExt = "";
        if (strs.length > 0) {
            netFileExt = "." + strs[strs.length - 1];
        } else {
            netFileExt = ".png";
        }

        if (netFileExt.equalsIgnoreCase(".gif")) {

            // gif以文件形式下载后再写入相册
            Glide.with(context).asFile().load(url).into(new CustomTarget<File>() {

                @Override
                public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {

                    // The application instance is used for the MediaStore write instead of the
                    // context passed in. The URL is passed only for saveGifToGallery's
                    // null-or-empty check.
                    saveGifToGallery(MainApplication.getInstance(), resource, url);
                    ToastUtils2.show("保存成功,请到相册查看");
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    ToastUtils2.show("下载失败");
                    if (callback != null) {
                        callback.onFail();
                    }
                }

                // The downloaded File is not kept after saving, so there is nothing to release
                // when Glide clears the target.
                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }
            });

            // Returning here keeps GIFs out of the bitmap path, where Glide would decode a single
            // frame and it would be saved as a still PNG.
            return;
        }

        // Non-GIF images are decoded to a Bitmap and re-encoded as PNG by the utility library's
        // save2Album, whatever the source format was.
        Glide.with(context).asBitmap()
                .load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                ImageUtils.save2Album(resource, Bitmap.CompressFormat.PNG);
                ToastUtils2.show("保存成功,请到相册查看");
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                ToastUtils2.show("下载失败");
                if (callback != null) {
                    callback.onFail();
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });
    }

    /**
     * 保存到相册
     */
    public static void saveVideoToGallery(File file, String fileName) {

        if (fileName == null || fileName.length() == 0) {
            return;
        }
        // The extension is taken from fileName after its last dot, as in saveImageWithCallback,
        // and becomes the suffix of the generated gallery name.
        String[] strs = fileName.split("\\.");
        String netFileExt = "";
        if (strs.length > 0) {
            netFileExt = "." + strs[strs.length - 1];
        } else {
            netFileExt = ".png";
        }


        Context context = MainApplication.getInstance();
        ContentResolver resolver = context.getContentResolver();
        // Only the extension of fileName is kept. For example, "clip.mp4" is stored as
        // "xhs_image_<current millis>.mp4".
        String name = "xhs_" + "image" + "_" + System.currentTimeMillis() + netFileExt;

        ContentValues values = new ContentValues();
        // Below Q the file is copied straight into the public DCIM/xhs folder and the system is
        // notified to scan the copy.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.Q) {
            File externalStoragePublicDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            File destFile = new File(externalStoragePublicDirectory, ALBUM_FOLDER + "/" + name);

            FileUtils.copy(file, destFile);
            FileUtils.notifySystemToScan(destFile);
        } else {
            String mime_type = getMimeType(file);
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/" + ALBUM_FOLDER);
            values.put(MediaStore.Images.Media.TITLE, name);
            values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
            // The row goes into the video collection with a wildcard video MIME type. The
            // Images.Media keys inherit the shared MediaColumns names, so they are valid columns
            // for a video row.
            values.put(MediaStore.Images.Media.MIME_TYPE, "video/*");
            values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
            Uri external = MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
            Uri uri = resolver.insert(external, values);

            values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
            values.put(MediaStore.MediaColumns.IS_PENDING, 1);

            // try-with-resources closes the descriptor and both streams even when the copy throws.
            // Any exception deletes the inserted row and returns before the pending flag is
            // cleared.
            try (ParcelFileDescriptor descriptor = context.getContentResolver()
                        .openFileDescriptor(uri, "w");
                 FileOutputStream out = new FileOutputStream(descriptor.getFileDescriptor());
                 FileInputStream inputStream = new FileInputStream(file)) {

                // Copies in 8 KB chunks until read returns -1 at end of file.
                byte[] buf = new byte[8192];
                int len;
                while ((len = inputStream.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            } catch (Exception e) {
                e.printStackTrace();
                resolver.delete(uri, null, null);
                return;
            }

            // Clearing values first means the update writes only IS_PENDING = 0, which publishes
            // the finished item in the gallery.
            values.clear();
            values.put(MediaStore.MediaColumns.IS_PENDING, 0);
            context.getContentResolver().update(uri, values, null, null);
        }
    }

    /**
     * 保存到相册
     */
    public static void saveImageToGallery(String fileName, String netFileExt) {
        // fileName is a path to an existing file and netFileExt is an extension without its dot.
        // For "jpg" the gallery name becomes xhs_image_<current millis>.jpg.
        Context context = MainApplication.getInstance();
        ContentResolver resolver = context.getContentResolver();
        String name = "xhs_" + "image" + "_" + System.currentTimeMillis() + "." + netFileExt;

        ContentValues values = new ContentValues();
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.Q) {
            File externalStoragePublicDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            File destFile = new File(externalStoragePublicDirectory, ALBUM_FOLDER + "/" + name);
            File sourceFile = FileUtils.getFileByPath(fileName);
            FileUtils.copy(sourceFile, destFile);
            FileUtils.notifySystemToScan(destFile);
        } else {
            // From Q on, the row goes into the Images collection under DCIM/xhs with a wildcard
            // image MIME type.
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/" + ALBUM_FOLDER);
            values.put(MediaStore.Images.Media.TITLE, name);
            values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/*");
            values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
            Uri external = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
            Uri uri = resolver.insert(external, values);

            values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
            values.put(MediaStore.MediaColumns.IS_PENDING, 1);

            File sourceFile = FileUtils.getFileByPath(fileName);
            try (ParcelFileDescriptor descriptor = context.getContentResolver()
                        .openFileDescriptor(uri, "w");
                 FileOutputStream out = new FileOutputStream(descriptor.getFileDescriptor());
                 FileInputStream inputStream = new FileInputStream(sourceFile)) {

                // Same chunked copy as saveVideoToGallery. On an error the row is removed and not
                // published.
                byte[] buf = new byte[8192];
                int len;
                while ((len = inputStream.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            } catch (Exception e) {
                e.printStackTrace();
                resolver.delete(uri, null, null);
                return;
            }

            values.clear();
            values.put(MediaStore.MediaColumns.IS_PENDING, 0);
            context.getContentResolver().update(uri, values, null, null);
        }
    }

    /**
     * Returns quietly when file or url is missing. url is only checked, never read further; the
     * stored name comes from the downloaded file's own name.
     */
    public static void saveGifToGallery(Context context, @Nullable File file, String url) {
        if (file == null) return;
        if (url == null || url.length() == 0) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String fileName = file.getName();
            // 创建 ContentValues 对象
            ContentValues contentValues = new ContentValues();
            // 设置 MediaStore 中 DISPLAY_NAME 字段的值为指定的文件名
            contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
            // 设置 MediaStore 中 MIME_TYPE 字段的值为 GIF 图像的 MIME 类型
            contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/GIF");
            // 设置 MediaStore 中 RELATIVE_PATH 字段的值为 Environment.DIRECTORY_DCIM，表示将 GIF 图像存储到 DCIM 目录下
            contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM);
            // 获取 ContentResolver 对象，用于访问 MediaStore
            ContentResolver contentResolver = context.getContentResolver();
            // 向 MediaStore 插入关联了 ContentValues 的 GIF 图像，并返回这个 GIF 图像的 Uri
            Uri insert = contentResolver.insert(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ?
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.INTERNAL_CONTENT_URI, contentValues);
            // If the insert yields no Uri, nothing is copied.
            if (insert == null) {
                return;
            }
            //以二进制形式打开输出流，使得应用可以写入uri指向的 GIF 图像
            try (OutputStream os = contentResolver.openOutputStream(insert);
                 FileInputStream fileInputStream = new FileInputStream(file)) {
                // The copy uses the platform android.os.FileUtils, which exists from Q on, the
                // level this branch already requires. An IOException here is caught and ignored.
                if (os != null) {
                    android.os.FileUtils.copy(fileInputStream, os);
                }
            } catch (IOException ignored) {
            }
        } else {
            // Below Q the file is copied into DCIM/xhs and the copy is handed to the media
            // scanner.
            File destFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                    ALBUM_FOLDER + "/" + "xhs_" + "image" + "_" + System.currentTimeMillis() + ".gif");
            FileUtils.copy(file, destFile);
            // The scanner is given the GIF MIME type explicitly. Its completion goes to
            // onScanCompleted, which does nothing.
            MediaScannerConnection.scanFile(context, new String[]{destFile.getPath()}, new String[]{"image/GIF"}, MediaSaveUtils::onScanCompleted);
        }
    }

    private static void onScanCompleted(String path, Uri uri) {

    }

    /**
     * Reports the outcome of saveImageWithCallback. onSuccess runs after the gallery write in
     * Glide's ready callback; onFail runs when Glide's load fails.
     */
    public interface DownloadCallback {
        void onSuccess();

        void onFail();
    }
}
