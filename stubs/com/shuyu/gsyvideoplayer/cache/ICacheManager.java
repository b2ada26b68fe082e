// Stand-in for GSYVideoPlayer (not served by any registry): a play-while-caching strategy.
// doCacheLogic sets an ijk-style player's data source; getPlayUrl gives the URL a plain
// MediaPlayer should open.
package com.shuyu.gsyvideoplayer.cache;

import android.content.Context;

import java.io.File;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public interface ICacheManager {
    void doCacheLogic(Context context, IMediaPlayer mediaPlayer, String url, Map<String, String> header, File cachePath);

    void clearCache(Context context, File cachePath, String url);

    void release();

    boolean hadCached();

    boolean cachePreview(Context context, File cacheDir, String url);

    void setCacheAvailableListener(ICacheAvailableListener cacheAvailableListener);

    /** The URL to open for url; the url itself unless this manager serves it from a cache. */
    default String getPlayUrl(Context context, String url, File cachePath) {
        return url;
    }

    interface ICacheAvailableListener {
        void onCacheAvailable(File cacheFile, String url, int percentsAvailable);
    }
}
