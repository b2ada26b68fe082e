// Stand-in for the Aliyun short-video SDK (svideosdk; not served by any registry): thumbnails of a project's timeline.
package com.aliyun.svideosdk.common;

import android.graphics.Bitmap;

import com.aliyun.svideosdk.common.struct.common.VideoDisplayMode;

public interface AliyunIThumbnailFetcher {
    enum CropMode { Mediate, TOP, BOTTOM }

    int fromConfigJson(String projectPath);

    int setParameters(int width, int height, CropMode cropMode, VideoDisplayMode displayMode, int cacheSize);

    /** Total project length in microseconds. */
    long getTotalDuration();

    /** times are project positions in microseconds; each answer arrives on the main thread. */
    int requestThumbnailImage(long[] times, OnThumbnailCompletion callback);

    void release();

    interface OnThumbnailCompletion {
        void onThumbnailReady(Bitmap frameBitmap, long time);

        void onError(int errorCode);
    }
}
