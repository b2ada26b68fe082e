/*
 * Static helpers for video files. They read a duration either from the MediaStore index of a local
 * path or by preparing a MediaPlayer, register a video file in the MediaStore video table and
 * trigger a media scan, and tell live-stream URLs apart by substring. The methods share no state
 * and can be called in any order.
 */
package net.dravator.mainclient.util.midea;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.IOException;

import net.dravator.mainclient.entity.live.VideoInsertMediaBean;

public class VideoFileUtil {

    /**
     * 获取时长
     * @param context
     * @param videoPath 视频文件地址
     * @return
     */
    public static long getVideoTimeLength(Context context,String videoPath) {
        // Returns 0 for a null or empty path, for a failed query and when no indexed row matches,
        // so a 0 result can't be told apart from a real zero length.
        if (TextUtils.isEmpty(videoPath)) {
            return 0;
        } else {
            long duration = 0;
            ContentResolver cr = context.getContentResolver();
            String[] projection = { MediaStore.Video.VideoColumns.DURATION };
            // Matches rows whose DATA column equals the path exactly; only the first row's
            // DURATION, in milliseconds, is read.
            Cursor cursor = cr.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection,
                    MediaStore.Video.VideoColumns.DATA + "=? ",
                    new String[] {videoPath}, null);
            if (null == cursor) {
                // 查询失败
                return 0;
            } else if (cursor.moveToFirst()) {
                duration = cursor.getLong(0);
                cursor.close();
            } else {
                if (cursor != null) {
                    cursor.close();
                }
                return 0;
            }
            return duration;
        }
    }



    /**
     * 这个方式是支持网络视频的。需要在后台服务中使用
     * @param mUri
     * @return
     */
    public static long getVideoTimeMediaPlayer(String mUri){
        long duration = 0;
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(mUri);
            // prepare() is synchronous and, for network sources, blocks until enough data is
            // fetched, which is why this must run off the main thread. Only IOException is caught,
            // and the finally block releases the player whether or not setup worked.
            mediaPlayer.prepare();
            duration = mediaPlayer.getDuration();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            mediaPlayer.release();
        }

        return duration;
    }

    /**
     * 插入视频到系统相册
     *
     * @param context
     * @param videoInsertMediaBean
     * @return
     */
    public static boolean insertVideo2Albumn(Context context, VideoInsertMediaBean videoInsertMediaBean) {
        // Returns true for a non-null bean when the insert below completes; if it throws, the
        // exception is printed and false is returned.
        if (null == videoInsertMediaBean) {
            return false;
        } else {
            try {
                ContentValues mCv = new ContentValues();
                ContentResolver mContProvider = context.getContentResolver();

                mCv.put(MediaStore.Video.Media.DATA, videoInsertMediaBean.getPath());

                mCv.put(MediaStore.Video.Media.TITLE, videoInsertMediaBean.getFileName());

                mCv.put(MediaStore.Video.Media.DISPLAY_NAME, videoInsertMediaBean.getDisPlayName());
                // 相册的时间线标准是date taken,用于相册的时间轴显示
                mCv.put(MediaStore.Video.Media.DATE_TAKEN, videoInsertMediaBean.getDate_token() == 0 ? System.currentTimeMillis()
                        : videoInsertMediaBean.getDate_token());

                // 单位为秒
                mCv.put(MediaStore.Video.Media.DATE_ADDED, videoInsertMediaBean.getDate_added() == 0 ? System
                        .currentTimeMillis() / 1000 : videoInsertMediaBean.getDate_added());
                // Like DATE_ADDED, a bean value of 0 here means the current time in seconds,
                // whereas DATE_TAKEN above falls back to the current time in milliseconds.
                mCv.put(MediaStore.Video.Media.DATE_MODIFIED, videoInsertMediaBean.getDate_modified() == 0 ? System
                        .currentTimeMillis() / 1000 : videoInsertMediaBean.getDate_modified());
                mCv.put(MediaStore.Video.Media.DURATION, videoInsertMediaBean.getDuration());

                // 宽高未设置时使用默认值
                mCv.put(MediaStore.Video.Media.WIDTH, videoInsertMediaBean.getWidth() == 0 ? 640 : videoInsertMediaBean.getWidth());
                mCv.put(MediaStore.Video.Media.HEIGHT, videoInsertMediaBean.getHeight() == 0 ? 360 : videoInsertMediaBean.getHeight());
                // The Uri of the new row returned here becomes the data of the scan broadcast that
                // follows.
                Uri url = mContProvider.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, mCv);

                // 通知媒体库扫描
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, url));
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            return true;
        }
    }

    /**
     * 是不是直播
     *
     * @param videoUrl
     * @return
     */
    public static boolean isLiveUrl(String videoUrl) {
        // Example: a URL ending in ".m3u8" returns true; null returns false without being
        // searched.
        return videoUrl != null && (videoUrl.contains("_XHS_") || videoUrl.contains(".m3u8"));
    }



}
