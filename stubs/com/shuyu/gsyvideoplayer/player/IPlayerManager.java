// Stand-in for GSYVideoPlayer (not served by any registry): the media engine GSYVideoManager
// drives. Implementations report back through the GSYMediaPlayerListener given to initVideoPlayer.
package com.shuyu.gsyvideoplayer.player;

import android.content.Context;
import android.view.Surface;

import com.shuyu.gsyvideoplayer.cache.ICacheManager;
import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;

import java.io.File;
import java.util.Map;

public interface IPlayerManager {
    /** Opens url and starts preparing it asynchronously; onPrepared/onError follow. */
    void initVideoPlayer(Context context, String url, Map<String, String> headers, boolean looping,
                         float speed, boolean cache, File cachePath, ICacheManager cacheManager,
                         GSYMediaPlayerListener events);

    void showDisplay(Surface surface);

    void setSpeed(float speed);

    void setNeedMute(boolean needMute);

    void start();

    void pause();

    void stop();

    void seekTo(long time);

    boolean isPlaying();

    long getCurrentPosition();

    long getDuration();

    int getVideoWidth();

    int getVideoHeight();

    int getBufferedPercentage();

    void release();
}
