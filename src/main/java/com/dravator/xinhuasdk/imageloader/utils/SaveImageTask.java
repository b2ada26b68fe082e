package com.dravator.xinhuasdk.imageloader.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.dravator.xinhuasdk.utils.FileUtils2;

import java.io.File;

/**
 * Downloads an image through Glide and copies it into the app's picture folder, then tells the
 * media scanner; run off the main thread (GlideLoader.saveImageIntoGallery).
 */
public class SaveImageTask implements Runnable {
    private final Context mContext;
    private final String mUrl;
    private final String mFileName;

    public SaveImageTask(Context context, String url, String fileName) {
        this.mContext = context.getApplicationContext();
        this.mUrl = url;
        this.mFileName = fileName;
    }

    @Override
    public void run() {
        try {
            File file = Glide.with(mContext).downloadOnly().load(mUrl).submit().get();
            File target = new File(FileUtils2.getPhotoAlbumDir(mContext, true), mFileName);
            if (FileUtils2.copyFile(file, target)) {
                mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(target)));
            }
        } catch (Exception e) {
            timber.log.Timber.w(e, "save image %s", mUrl);
        }
    }
}
