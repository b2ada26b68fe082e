// Stand-in for the GSYVideoPlayer exo2 module (not served by any registry): a player manager that keeps player state
// (prepared/playing/paused/position) without decoding media. Preparing answers onPrepared; the position runs
// with the clock while playing; duration and video size stay unknown (0).
package tv.danmaku.ijk.media.exo2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import com.shuyu.gsyvideoplayer.cache.ICacheManager;
import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.player.IPlayerManager;

import java.io.File;
import java.util.Map;

public class Exo2PlayerManager implements IPlayerManager {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private GSYMediaPlayerListener events;
    private String url;
    private Surface surface;
    private boolean prepared;
    private boolean playing;
    private boolean muted;
    private float speed = 1f;
    private long basePosition;
    private long playStartedAt;

    @Override
    public void initVideoPlayer(Context context, String url, Map<String, String> headers, boolean looping,
                                float speed, boolean cache, File cachePath, ICacheManager cacheManager,
                                GSYMediaPlayerListener events) {
        release();
        this.events = events;
        this.speed = speed;
        this.url = cache && cacheManager != null ? cacheManager.getPlayUrl(context, url, cachePath) : url;
        handler.post(() -> {
            if (this.events == events && this.url != null) {
                prepared = true;
                events.onPrepared();
            }
        });
    }

    @Override
    public void showDisplay(Surface surface) {
        this.surface = surface;
    }

    @Override
    public void setSpeed(float speed) {
        basePosition = getCurrentPosition();
        playStartedAt = SystemClock.elapsedRealtime();
        this.speed = speed;
    }

    @Override
    public void setNeedMute(boolean needMute) {
        muted = needMute;
    }

    @Override
    public void start() {
        if (prepared && !playing) {
            playStartedAt = SystemClock.elapsedRealtime();
            playing = true;
        }
    }

    @Override
    public void pause() {
        if (playing) {
            basePosition = getCurrentPosition();
            playing = false;
        }
    }

    @Override
    public void stop() {
        pause();
        prepared = false;
    }

    @Override
    public void seekTo(long time) {
        if (!prepared) {
            return;
        }
        basePosition = Math.max(0, time);
        playStartedAt = SystemClock.elapsedRealtime();
        if (events != null) {
            handler.post(() -> {
                if (events != null) {
                    events.onSeekComplete();
                }
            });
        }
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public long getCurrentPosition() {
        if (!playing) {
            return basePosition;
        }
        return basePosition + (long) ((SystemClock.elapsedRealtime() - playStartedAt) * speed);
    }

    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    @Override
    public int getBufferedPercentage() {
        return prepared ? 100 : 0;
    }

    @Override
    public void release() {
        events = null;
        url = null;
        surface = null;
        prepared = false;
        playing = false;
        basePosition = 0;
    }
}
