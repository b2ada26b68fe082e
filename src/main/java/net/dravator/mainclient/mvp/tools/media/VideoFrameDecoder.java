/*
 * Reads frames and size, rotation and duration metadata from a video through
 * MediaMetadataRetriever. An instance opens its retriever only for an existing local .mp4 path,
 * and its frame and metadata getters work on that retriever; getFrameAtTime also releases it. The
 * static extractFrame uses its own short-lived retriever and accepts any source the retriever can
 * open.
 */
package net.dravator.mainclient.mvp.tools.media;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.io.IOException;
import java.util.HashMap;

import timber.log.Timber;

public class VideoFrameDecoder {
    private static final String TAG = "VideoFrameDecoder";

    private String path;

    private MediaMetadataRetriever retriever = null;

    public VideoFrameDecoder(String path) {
        this.path = path;

        // For any other path, retriever stays null, and getFrameAtTime, getHeight, getWidth and
        // getRotation return null or 0.
        if (VideoUtils.isLocalMp4(path)) {
            retriever = new MediaMetadataRetriever();
            retriever.setDataSource(path);
        }
    }

    public static Bitmap extractFrame(String videoPath) {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        Bitmap bmp = null;
        try {
            HashMap<String, String> headers = new HashMap<String, String>();
            // An empty header map is passed, so no request headers are added.
            mmr.setDataSource(videoPath, headers);
            // Without a time argument the retriever chooses the frame position itself; an
            // IllegalArgumentException leaves the result null.
            bmp = mmr.getFrameAtTime();
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        } finally {
            try {
                mmr.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bmp;
    }

    public Bitmap getFrameAtTime(long milliseconds) {
        if (retriever == null) {
            return null;
        }
        // The retriever works in microseconds, so 1500 ms becomes 1,500,000 µs. OPTION_CLOSEST
        // asks for the frame nearest that time, not just the nearest key frame.
        long microseconds = milliseconds * 1000;
        try {
            return retriever.getFrameAtTime(microseconds, MediaMetadataRetriever.OPTION_CLOSEST);
        } catch (RuntimeException runtimeException) {
            return null;
        } finally {
            try {
                // Release runs whether or not a frame was decoded, and the field keeps its
                // reference afterwards.
                retriever.release();
            } catch (IOException ioException) {
            }
        }
    }

    public String saveFrame(long milliseconds) {
        Bitmap bmp = getFrameAtTime(milliseconds);
        if (bmp != null) {
            String path = VideoUtils.saveToAlbum(bmp);
            // The bitmap is recycled right after saving, so it must not be reused. A failed save
            // returns an empty string, and no frame returns null.
            bmp.recycle();
            return path;
        }
        return null;
    }

    public String getDuration() {
        // Returns the duration in milliseconds as text, or null when the key is absent.
        return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
    }

    public int getHeight() {
        if (retriever == null) {
            return 0;
        }
        String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        if (height != null) {
            // Metadata arrives as text and is parsed here; a missing key gives 0.
            return Integer.valueOf(height);
        }
        return 0;
    }

    public int getRotation() {
        if (retriever == null) {
            return 0;
        }
        // 视频旋转方向度数
        String rotate = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
        if (rotate != null) {
            Timber.i("rotation==" + rotate);
            return Integer.valueOf(rotate);
        }
        return 0;
    }

    public int getWidth() {
        if (retriever == null) {
            return 0;
        }
        String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        if (width != null) {
            return Integer.valueOf(width);
        }
        return 0;
    }
}
