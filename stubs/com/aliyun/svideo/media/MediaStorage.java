// Stand-in for the Aliyun short-video demo module svideo-media (not served by any registry): reads the newest pictures and videos of the device's media store.
package com.aliyun.svideo.media;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.aliyun.svideo.media.JsonExtend.JSONSupportImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MediaStorage {

    public interface OnCompletion {
        void onCompletion();
    }

    private final Context context;
    private final List<MediaInfo> medias = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int sortMode;
    private int maxNum = Integer.MAX_VALUE;
    private OnCompletion onCompletion;

    public MediaStorage(Context context, JSONSupportImpl jsonSupport) {
        this.context = context.getApplicationContext();
    }

    /** 1: newest first; anything else: oldest first. */
    public void setSortMode(int sortMode) {
        this.sortMode = sortMode;
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    public void setOnCompletionListener(OnCompletion onCompletion) {
        this.onCompletion = onCompletion;
    }

    /** Reads in the background; the completion listener is called on the main thread. */
    public void startFetchmedias() {
        new Thread(() -> {
            List<MediaInfo> result = new ArrayList<>();
            query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1, result);
            query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 0, result);
            Collections.sort(result, (a, b) -> sortMode == 1
                    ? Long.compare(b.startTime, a.startTime) : Long.compare(a.startTime, b.startTime));
            while (result.size() > maxNum) {
                result.remove(result.size() - 1);
            }
            for (MediaInfo info : result) {
                info.startTime = 0;
            }
            mainHandler.post(() -> {
                medias.clear();
                medias.addAll(result);
                if (onCompletion != null) {
                    onCompletion.onCompletion();
                }
            });
        }, "MediaStorage").start();
    }

    private void query(Uri uri, int type, List<MediaInfo> out) {
        String[] projection = {MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE,
                MediaStore.MediaColumns.DATE_ADDED, MediaStore.MediaColumns.DURATION};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor == null) {
                return;
            }
            while (cursor.moveToNext()) {
                MediaInfo info = new MediaInfo();
                info.filePath = cursor.getString(0);
                info.mimeType = cursor.getString(1);
                // date added (s) is kept in startTime only while sorting
                info.startTime = cursor.getLong(2);
                info.duration = type == 0 ? cursor.getInt(3) : 0;
                info.totalTime = info.duration;
                info.type = type;
                out.add(info);
            }
        } catch (SecurityException e) {
            // no media permission: nothing to read
        }
    }
}
