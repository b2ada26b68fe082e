package net.dravator.mainclient.util.midea;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

/**
 * Frames of a local video, for the cut screen's preview strip.
 */
public class VideoFrameDecoder {

    private final MediaMetadataRetriever retriever = new MediaMetadataRetriever();

    public VideoFrameDecoder(String path) {
        retriever.setDataSource(path);
    }

    /** The frame nearest to the time, in milliseconds; null when it cannot be decoded. */
    public Bitmap decodeFrame(long timeMs) {
        try {
            return retriever.getFrameAtTime(timeMs * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }
}
