// Stand-in for the Qupai (duanqu) short-video SDK (not served by any registry): media info of a file, read with
// MediaMetadataRetriever. Key 14 is the video rotation; other keys have no value.
package com.duanqu.transcode;

import android.media.MediaMetadataRetriever;

public class NativeParser {
    public static final int VIDEO_ROTATION = 14;
    private MediaMetadataRetriever retriever;

    public int init(String path) {
        retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return 0;
        } catch (RuntimeException e) {
            retriever = null;
            return -1;
        }
    }

    public String getValue(int key) {
        if (retriever == null || key != VIDEO_ROTATION) {
            return null;
        }
        return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
    }

    public void release() {
        if (retriever != null) {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // already released
            }
            retriever = null;
        }
    }

    public void dispose() {
        release();
    }
}
