// Stand-in for the Aliyun short-video SDK (svideosdk; not served by any registry): makes thumbnail fetchers. A thumbnail is the
// video frame at that time (MediaMetadataRetriever) or the decoded image, scaled to the requested size.
package com.aliyun.svideosdk.common.impl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;

import com.aliyun.svideosdk.common.AliyunIThumbnailFetcher;
import com.aliyun.svideosdk.common.ProjectFile;
import com.aliyun.svideosdk.common.struct.common.AliyunClip;
import com.aliyun.svideosdk.common.struct.common.AliyunVideoClip;
import com.aliyun.svideosdk.common.struct.common.VideoDisplayMode;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AliyunThumbnailFetcherFactory {
    public static final int ERROR_NO_PROJECT = -1;
    public static final int ERROR_NO_FRAME = -2;

    public static AliyunIThumbnailFetcher createThumbnailFetcher() {
        return new Fetcher();
    }

    private static class Fetcher implements AliyunIThumbnailFetcher {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private List<AliyunClip> clips = new ArrayList<>();
        private int width = 100;
        private int height = 100;

        @Override
        public int fromConfigJson(String projectPath) {
            try {
                clips = ProjectFile.read(new File(projectPath));
                return 0;
            } catch (IOException e) {
                clips = new ArrayList<>();
                return ERROR_NO_PROJECT;
            }
        }

        @Override
        public int setParameters(int width, int height, CropMode cropMode, VideoDisplayMode displayMode, int cacheSize) {
            this.width = width;
            this.height = height;
            return 0;
        }

        @Override
        public long getTotalDuration() {
            return ProjectFile.duration(clips) * 1000;
        }

        @Override
        public int requestThumbnailImage(long[] times, OnThumbnailCompletion callback) {
            if (clips.isEmpty()) {
                return ERROR_NO_PROJECT;
            }
            for (long time : times) {
                Bitmap frame = frameAt(time / 1000);
                handler.post(() -> {
                    if (frame != null) {
                        callback.onThumbnailReady(frame, time);
                    } else {
                        callback.onError(ERROR_NO_FRAME);
                    }
                });
            }
            return 0;
        }

        private Bitmap frameAt(long projectMs) {
            long offset = 0;
            for (AliyunClip clip : clips) {
                long len = clip.getDuration();
                if (projectMs < offset + len || clip == clips.get(clips.size() - 1)) {
                    Bitmap full;
                    if (clip instanceof AliyunVideoClip) {
                        long clipMs = ((AliyunVideoClip) clip).getStartTime() + Math.max(0, projectMs - offset);
                        MediaMetadataRetriever r = new MediaMetadataRetriever();
                        try {
                            r.setDataSource(clip.getSource());
                            full = r.getFrameAtTime(clipMs * 1000);
                        } catch (RuntimeException e) {
                            full = null;
                        } finally {
                            try {
                                r.release();
                            } catch (Exception ignored) {
                                // already released
                            }
                        }
                    } else {
                        full = BitmapFactory.decodeFile(clip.getSource());
                    }
                    return full == null ? null : Bitmap.createScaledBitmap(full, width, height, true);
                }
                offset += len;
            }
            return null;
        }

        @Override
        public void release() {
            handler.removeCallbacksAndMessages(null);
            clips = new ArrayList<>();
        }
    }
}
