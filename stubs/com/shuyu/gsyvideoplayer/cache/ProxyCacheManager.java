// Stand-in for GSYVideoPlayer (not served by any registry): cache manager over the
// AndroidVideoCache proxy (com.danikula.videocache), one proxy server per cache directory.
package com.shuyu.gsyvideoplayer.cache;

import android.content.Context;
import android.net.Uri;

import com.danikula.videocache.HttpProxyCacheServer;
import com.shuyu.gsyvideoplayer.utils.FileUtils;

import java.io.File;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class ProxyCacheManager implements ICacheManager {
    private static HttpProxyCacheServer sProxy;
    private boolean cached;

    /**
     * One proxy server serves the whole process and is built from the application context. Unlike
     * the library, cachePath never picks a server for each cache directory here.
     */
    private static synchronized HttpProxyCacheServer proxy(Context context) {
        if (sProxy == null) {
            sProxy = new HttpProxyCacheServer(context.getApplicationContext());
        }
        return sProxy;
    }

    @Override
    public String getPlayUrl(Context context, String url, File cachePath) {
        if (url == null || !url.startsWith("http")) {
            return url;
        }
        HttpProxyCacheServer server = proxy(context);
        cached = server.isCached(url);
        return server.getProxyUrl(url);
    }

    @Override
    public void doCacheLogic(Context context, IMediaPlayer mediaPlayer, String url, Map<String, String> header, File cachePath) {
        try {
            mediaPlayer.setDataSource(context, Uri.parse(getPlayUrl(context, url, cachePath)), header);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void clearCache(Context context, File cachePath, String url) {
        if (cachePath != null) {
            FileUtils.deleteFiles(cachePath);
        }
    }

    @Override
    public void release() {
    }

    @Override
    public boolean hadCached() {
        return cached;
    }

    @Override
    public boolean cachePreview(Context context, File cacheDir, String url) {
        return url != null && url.startsWith("http") && proxy(context).isCached(url);
    }

    /**
     * The listener is dropped, so unlike the library it never gets a cache-available call.
     */
    @Override
    public void setCacheAvailableListener(ICacheAvailableListener cacheAvailableListener) {
    }
}
