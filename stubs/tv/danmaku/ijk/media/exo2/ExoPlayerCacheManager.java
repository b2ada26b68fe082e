// Stand-in for the GSYVideoPlayer exo2 module (not served by any registry): a cache manager that caches nothing: the
// player is given the source URL as it is and nothing is ever reported cached.
package tv.danmaku.ijk.media.exo2;

import android.content.Context;
import android.net.Uri;

import com.shuyu.gsyvideoplayer.cache.ICacheManager;

import java.io.File;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class ExoPlayerCacheManager implements ICacheManager {
    @Override
    public void doCacheLogic(Context context, IMediaPlayer mediaPlayer, String url, Map<String, String> header, File cachePath) {
        try {
            mediaPlayer.setDataSource(context, Uri.parse(url), header);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void clearCache(Context context, File cachePath, String url) {
    }

    @Override
    public void release() {
    }

    @Override
    public boolean hadCached() {
        return false;
    }

    @Override
    public boolean cachePreview(Context context, File cacheDir, String url) {
        return false;
    }

    @Override
    public void setCacheAvailableListener(ICacheAvailableListener cacheAvailableListener) {
    }
}
