/*
 * Plugs the AliPlayer's own disk cache into GSYVideoPlayer's ICacheManager. doCacheLogic gives an
 * AliMediaPlayer a CacheConfig and its data source, and remembers that player so that hadCached
 * and per-URL clearCache can ask it about the cache. Directory and limits come from protected
 * methods that subclasses can override.
 */
package com.dravator.aliplayer;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.aliyun.player.nativeclass.CacheConfig;
import com.shuyu.gsyvideoplayer.cache.ICacheManager;
import com.shuyu.gsyvideoplayer.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class AliPlayerCacheManager implements ICacheManager  {
    public static final int DEFAULT_MAX_DURATION_S = 2400;
    public static final int DEFAULT_MAX_SIZE_MB = 512;
    /**
     * Set by doCacheLogic; until then hadCached returns false and per-URL clearing does nothing.
     */
    AliMediaPlayer player;


    protected File getCacheDir(Context context) {
        return CacheDirs.getCacheDir(context);
    }

    protected int getMaxSizeMB() {
        return DEFAULT_MAX_SIZE_MB;
    }

    protected int getMaxDurationS() {
        return DEFAULT_MAX_DURATION_S;
    }

    @Override
    public boolean cachePreview(Context context, File cacheDir, String url) {
        return false;
    }

    @Override
    public void clearCache(Context context, File cacheDir, String url) {
        // A non-empty url deletes only that URL's cache file, found through the remembered player;
        // otherwise the given cacheDir is deleted, or the default directory when cacheDir is null.
        if (!TextUtils.isEmpty(url)) {
            if (player != null) {
                String path = player.getCacheFilePath(url);
                if (!TextUtils.isEmpty(path)) {
                    FileUtils.deleteFiles(new File(path));
                }
            }
        } else if (cacheDir == null) {
            File file = getCacheDir(context);
            if (file != null) {
                FileUtils.deleteFiles(file);
            }
        } else {
            FileUtils.deleteFiles(cacheDir);
        }
    }


    @Override
    public void doCacheLogic(Context context, IMediaPlayer mediaPlayer, String sourceUrl, Map<String, String> headers, File cacheDir) {

        if (!(mediaPlayer instanceof AliMediaPlayer)) {
            // Any other IMediaPlayer is rejected, since the cache settings exist only on
            // AliMediaPlayer.
            throw new UnsupportedOperationException("ExoPlayerCacheManager only support AliMediaPlayer");
        }
        player = (AliMediaPlayer) mediaPlayer;
        CacheConfig cacheConfig = new CacheConfig();
        cacheConfig.mEnable = true;
        // Limits come from the overridable getters, by default 2400 s and 512 MB, under the
        // directory from getCacheDir.
        cacheConfig.mMaxDurationS = getMaxDurationS();
        cacheConfig.mDir = getCacheDir(context).getPath();
        cacheConfig.mMaxSizeMB = getMaxSizeMB();
        // AliMediaPlayer applies both the config and the source only when prepareAsync runs
        // initPlayer, so this must happen before prepare.
        player.setCacheConfig(cacheConfig);
        try {
            player.setDataSource(context, Uri.parse(sourceUrl), headers);
        } catch (IOException e) {
            // An IOException is printed and swallowed, leaving the player without a new source.
            e.printStackTrace();
        }

    }

    @Override
    public boolean hadCached() {
        if (player != null) {
            // Reflects the CacheSuccess and CacheError events that player has received.
            return player.isCached();
        }
        return false;
    }

    @Override
    public void release() {

    }

    @Override
    public void setCacheAvailableListener(ICacheAvailableListener cacheAvailableListener) {

    }
}
