package net.dravator.videocrop.util;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.util.HashMap;
import java.util.Map;

public class VideoFrameUtils {

    /**
     * 获得视频指定位置的帧
     * @param videoPath 视频文件路径
     * @param frameTime 需要时间信息
     * @return 指定位置的帧
     */
    public static Bitmap extractFrame(String videoPath, long frameTime) {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        // Milliseconds are converted to the microseconds the retriever expects, e.g. 1500 ms
        // becomes 1,500,000 µs.
        frameTime = frameTime * 1000;
        Bitmap bitmap = null;
        try {
            mmr.setDataSource(videoPath);
            // OPTION_CLOSEST returns the frame nearest the time, not only a sync frame. A decode
            // failure leaves the result null.
            bitmap = mmr.getFrameAtTime(frameTime,MediaMetadataRetriever.OPTION_CLOSEST);
        } catch (RuntimeException e) {
        } finally {
            try {
                mmr.release();
            } catch (Exception e) {
            }
        }
        // Null when no frame could be extracted.
        return bitmap;
    }

    /**
     * 获取视频信息：宽和高以及播放总时长，时长单位是毫秒
     * @param videoPath 视频文件路径
     * @return 视频信息
     */
    public static String[] extractVideoInfo(String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        // Index 0 is width, 1 is height and 2 is duration in ms, all as strings. Any entry stays
        // null if the key is missing or extraction fails.
        String[] videoInfo = new String[3];
        try {
            if (videoPath != null) {
                // The "http" prefix also matches https URLs. Remote sources get a User-Agent
                // header.
                if (videoPath.startsWith("http") || videoPath.startsWith("https")) {
                    Map<String, String> headers = new HashMap<>(16);
                    headers.put("User-Agent", "Mozilla/5.0 (Linux; U; Android 4.4.2; zh-CN; MW-KW-001 Build/JRO03C) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 UCBrowser/1.0.0.001 U4/0.8.0 Mobile " +
                            "Safari/533.1");
                    retriever.setDataSource(videoPath, headers);
                } else {
                    retriever.setDataSource(videoPath);
                }
            }
            videoInfo[0] = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            videoInfo[1] = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            videoInfo[2] = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
            }
        }
        return videoInfo;
    }
}
