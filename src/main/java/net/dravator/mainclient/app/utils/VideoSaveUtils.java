/*
 * Copies a local video file into the gallery as video_<millis>.mp4 and then calls an optional
 * listener. Below Android Q the file goes to DCIM/xinhuase on external storage and a system scan
 * is requested. From Q on, a MediaStore video row under DCIM/xhs is inserted, filled through a
 * file descriptor, and published by clearing its pending flag.
 */
package net.dravator.mainclient.app.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import com.blankj.utilcode.util.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class VideoSaveUtils {
    /**
     * filePath must name a readable file. The listener may be null and is called only after a
     * successful save.
     */
    public static void saveVideo(Context context, String filePath,OnFinishListener listener) {
        Context mContext = context;
        ContentResolver resolver = mContext.getContentResolver();

        // The stored name does not depend on filePath and always ends in .mp4, whatever the source
        // format.
        String name = "video_" + System.currentTimeMillis() + ".mp4";

        ContentValues values = new ContentValues();
        // Android Q添加了沙盒机制，不允许不同应用之间互相访问，包括媒体文件。不过Android Q也添加了MediaStore API
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            File externalStoragePublicDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            // The pre-Q target folder is DCIM/xinhuase, while Q and later use DCIM/xhs.
            File destFile = new File(externalStoragePublicDirectory, "xinhuase/"+name);

            File sourceFile = FileUtils.getFileByPath(filePath);

            // A failed copy returns without telling the listener the save finished.
            if (!FileUtils.copy(sourceFile, destFile)) {
                return;
            }

            FileUtils.notifySystemToScan(destFile);

            if(listener != null)listener.onFinish();

        } else {

            // The Images.Media keys inherit the shared MediaColumns names, so they are valid for
            // the video collection used below.
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/xhs");
            values.put(MediaStore.Images.Media.TITLE, name);
            values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
            values.put(MediaStore.Images.Media.MIME_TYPE, "video/mp4");//内容分类
            values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);

            Uri external = MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
            Uri uri = resolver.insert(external, values);

            values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
            values.put(MediaStore.MediaColumns.IS_PENDING, 1);

            try {

                // The catch covers every step from opening the descriptor to the last write, so
                // any failure there deletes the inserted row and returns.
                ParcelFileDescriptor descriptor = context.getContentResolver()
                        .openFileDescriptor(uri, "w");

                FileOutputStream out = new FileOutputStream(descriptor.getFileDescriptor());
                File sourceFile = FileUtils.getFileByPath(filePath);
                FileInputStream inputStream = new FileInputStream(sourceFile);

                // Copies in 8 KB chunks. On an error the row is deleted and the listener is not
                // called.
                byte[] buf = new byte[8192];
                int len;
                while ((len = inputStream.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
                out.close();
                inputStream.close();
                descriptor.close();
            } catch (Exception e) {
                e.printStackTrace();
                resolver.delete(uri, null, null);
                return;
            }

            // Clearing IS_PENDING makes the video visible. The listener is then called.
            values.clear();
            values.put(MediaStore.MediaColumns.IS_PENDING, 0);
            context.getContentResolver().update(uri, values, null, null);
            if(listener != null)listener.onFinish();
        }
    }

    /**
     * Called once after the video is stored on either branch; there is no failure callback.
     */
    public interface OnFinishListener{
        void onFinish();
    }
}
