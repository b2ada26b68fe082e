/*
 * Static helpers for video files. They read metadata through MediaMetadataRetriever or
 * MediaPlayer, query and insert MediaStore video rows, classify paths and URLs, and save bitmaps
 * to the album. Each metadata reader opens its own retriever and releases it on its return paths,
 * through releaseQuietly or a direct release. Missing input, unreadable sources or missing keys
 * mostly give 0, false, null or an empty map rather than an exception.
 */
package net.dravator.mainclient.mvp.tools.media;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.blankj.utilcode.util.ImageUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class VideoUtils {
    /**
     * Returns the METADATA_KEY_BITRATE value parsed as an int. An empty path, an unreadable source
     * or a missing key gives 0.
     */
    public static int getFrameRate(String videoFilePath) {
        if (TextUtils.isEmpty(videoFilePath)) {
            return 0;
        }
        String rate = null;
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            // A source the retriever cannot open throws a RuntimeException, so the retriever is
            // released here before 0 is returned.
            mmr.setDataSource(videoFilePath);
        } catch (RuntimeException e) {
            e.printStackTrace();
            releaseQuietly(mmr);
            return 0;
        }
        rate = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
        if (null != rate) {
            Timber.i("rate==" + rate);
            try {
                mmr.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return Integer.valueOf(rate);
        }
        releaseQuietly(mmr);
        return 0;
    }

    /**
     * Returns null only for a null path. Otherwise the map holds duration (in milliseconds), width
     * and height keys, any of which may be null. If opening the source fails, the map comes back
     * empty.
     */
    public static Map<String, String> getMetadata(String videoFilePath) {
        if (videoFilePath == null) {
            return null;
        }
        Map<String, String> map = new HashMap<String, String>();
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            HashMap<String, String> headers = new HashMap<String, String>();
            // The header goes with the request when the path is a network URL.
            headers.put(
                    "User-Agent",
                    "Mozilla/5.0 (Linux; U; Android 4.4.2; zh-CN; MW-KW-001 Build/JRO03C) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 UCBrowser/1.0.0.001 U4/0.8.0 Mobile Safari/533.1");
            mmr.setDataSource(videoFilePath, headers);
            String durationStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION); // 播放时长单位为毫秒
            String width = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH); // 视频宽度
            String height = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT); // 视频高度
            Timber.i("视频信息：duration，width * hegith==" + durationStr + ";" + width + "*" + height);
            map.put("duration", durationStr);
            map.put("width", width);
            map.put("height", height);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            releaseQuietly(mmr);
        }
        return map;
    }

    /**
     * Builds a MediaStore row for an MP4 file. Title and display name are the file name, DATA is
     * the absolute path and SIZE is the current length. The three date columns each get the
     * current time in milliseconds.
     */
    public static ContentValues buildVideoValues(File file) {
        ContentValues v = new ContentValues();
        v.put(MediaStore.Video.Media.TITLE, file.getName());
        v.put(MediaStore.Video.Media.DISPLAY_NAME, file.getName());
        v.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        v.put(MediaStore.Video.Media.DATE_TAKEN, System.currentTimeMillis());
        v.put(MediaStore.Video.Media.DATE_MODIFIED, System.currentTimeMillis());
        v.put(MediaStore.Video.Media.DATE_ADDED, System.currentTimeMillis());
        v.put(MediaStore.Video.Media.DATA, file.getAbsolutePath());
        v.put(MediaStore.Video.Media.SIZE, file.length());
        return v;
    }

    public static long getDurationFromMediaStore(Context context, String videoPath) {
        if (TextUtils.isEmpty(videoPath)) {
            return 0;
        }
        ContentResolver resolver = context.getContentResolver();
        // Matches the row whose DATA column equals the path exactly, so the path must match the
        // stored absolute path character for character.
        Cursor cursor = resolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Video.Media.DURATION}, MediaStore.Video.Media.DATA + "=? ", new String[]{videoPath}, null);
        // Reads the first matching row only. No row, or a null cursor, gives 0, and the cursor is
        // closed on both paths.
        if (cursor != null && cursor.moveToFirst()) {
            long duration = cursor.getLong(0);
            cursor.close();
            return duration;
        }
        if (cursor != null) {
            cursor.close();
        }
        return 0;
    }

    public static long getDurationByPlayer(String videoPath) {
        if (TextUtils.isEmpty(videoPath)) {
            return 0;
        }
        int duration = 0;
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(videoPath);
            // prepare runs synchronously, so this call blocks while the source is opened;
            // getDuration reports milliseconds.
            player.prepare();
            duration = player.getDuration();
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        } finally {
            // Runs on every exit, including the IOException return of 0, so the player is released
            // each time.
            player.release();
        }
        return duration;
    }

    public static boolean insertIntoGallery(Context context, File videoFile) {
        if (videoFile == null || !videoFile.exists()) {
            return false;
        }
        ContentResolver resolver = context.getContentResolver();
        ContentValues v = buildVideoValues(videoFile);
        // The returned uri is passed to the scan broadcast as it is, and the method returns true
        // whenever the file exists.
        Uri uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, v);
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(uri);
        context.sendBroadcast(intent);
        Timber.i("视频文件插入相册成功");
        return true;
    }

    public static boolean isStreamUrl(String url) {
        // True when the URL contains the _XHS_ marker or .m3u8 anywhere; null gives false.
        return url != null && (url.contains("_XHS_") || url.contains(".m3u8"));
    }

    public static boolean isLocalMp4(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // Only the all-lowercase and all-uppercase suffixes pass: clip.mp4 and clip.MP4 are
        // accepted, but clip.Mp4 is not.
        if (!url.endsWith(".mp4") && !url.endsWith(".MP4")) {
            return false;
        }
        // Besides having the suffix, the path must also exist on disk.
        File file = new File(url);
        return file.exists();
    }

    /**
     * True only when the rotation metadata is 90 or 270, where width and height swap on display.
     * 0, 180, a missing key or an unreadable file give false. The context is not used.
     */
    public static boolean isRotated(Context context, String videoFilePath) {
        if (TextUtils.isEmpty(videoFilePath)) {
            return false;
        }
        boolean isRotation = false;
        String rotation = null;
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(videoFilePath);
        } catch (RuntimeException e) {
            e.printStackTrace();
            releaseQuietly(mmr);
            return false;
        }
        rotation = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION); // 视频旋转方向
        if (null != rotation) {
            Timber.i("rotation==" + rotation);
            try {
                mmr.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (Integer.valueOf(rotation) == 90 || Integer.valueOf(rotation) == 270) {
                isRotation = true;
            }
        } else {
            releaseQuietly(mmr);
        }

        return isRotation;
    }

    public static String saveToAlbum(Bitmap bmp) {
        // Compresses as JPEG; a failed save returns an empty string rather than null.
        File file = ImageUtils.save2Album(bmp, Bitmap.CompressFormat.JPEG);
        if (file != null) {
            return file.getAbsolutePath();
        }
        return "";
    }

    /**
     * Release failures are printed and otherwise ignored.
     */
    private static void releaseQuietly(MediaMetadataRetriever mmr) {
        try {
            mmr.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
