// Stand-in for GSYVideoPlayer (not served by any registry): IPlayerManager over
// android.media.MediaPlayer. Remote URLs go through the cache manager's play URL when caching.
package com.shuyu.gsyvideoplayer.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.view.Surface;

import com.shuyu.gsyvideoplayer.cache.ICacheManager;
import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;

import java.io.File;
import java.util.Map;

public class SystemPlayerManager implements IPlayerManager {
    private MediaPlayer mediaPlayer;
    private GSYMediaPlayerListener events;
    private int bufferedPercent;
    private float speed = 1f;
    private boolean prepared;

    @Override
    public void initVideoPlayer(Context context, String url, Map<String, String> headers, boolean looping,
                                float speed, boolean cache, File cachePath, ICacheManager cacheManager,
                                GSYMediaPlayerListener events) {
        release();
        this.events = events;
        this.speed = speed;
        final MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        player.setOnPreparedListener(mp -> {
            prepared = true;
            applySpeed();
            if (this.events != null) this.events.onPrepared();
        });
        player.setOnCompletionListener(mp -> {
            if (this.events != null) this.events.onAutoCompletion();
        });
        player.setOnBufferingUpdateListener((mp, percent) -> {
            bufferedPercent = percent;
            if (this.events != null) this.events.onBufferingUpdate(percent);
        });
        player.setOnSeekCompleteListener(mp -> {
            if (this.events != null) this.events.onSeekComplete();
        });
        player.setOnErrorListener((mp, what, extra) -> {
            if (this.events != null) this.events.onError(what, extra);
            return true;
        });
        player.setOnInfoListener((mp, what, extra) -> {
            if (this.events != null) this.events.onInfo(what, extra);
            return false;
        });
        player.setOnVideoSizeChangedListener((mp, width, height) -> {
            if (this.events != null) this.events.onVideoSizeChanged();
        });
        try {
            String playUrl = url;
            if (cache && cacheManager != null) {
                playUrl = cacheManager.getPlayUrl(context, url, cachePath);
            }
            player.setLooping(looping);
            player.setDataSource(context, Uri.parse(playUrl), headers);
            player.prepareAsync();
        } catch (Exception e) {
            if (events != null) events.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    private void applySpeed() {
        if (mediaPlayer != null && prepared && speed != 1f) {
            try {
                PlaybackParams params = mediaPlayer.getPlaybackParams();
                mediaPlayer.setPlaybackParams(params.setSpeed(speed));
            } catch (Exception ignored) {
                // speed change not supported by this media
            }
        }
    }

    @Override
    public void showDisplay(Surface surface) {
        if (mediaPlayer != null) mediaPlayer.setSurface(surface);
    }

    @Override
    public void setSpeed(float speed) {
        this.speed = speed;
        applySpeed();
    }

    @Override
    public void setNeedMute(boolean needMute) {
        if (mediaPlayer != null) {
            float v = needMute ? 0f : 1f;
            mediaPlayer.setVolume(v, v);
        }
    }

    @Override
    public void start() {
        if (mediaPlayer != null && prepared) mediaPlayer.start();
    }

    @Override
    public void pause() {
        if (mediaPlayer != null && prepared) mediaPlayer.pause();
    }

    @Override
    public void stop() {
        if (mediaPlayer != null && prepared) mediaPlayer.stop();
    }

    @Override
    public void seekTo(long time) {
        if (mediaPlayer != null && prepared) mediaPlayer.seekTo((int) time);
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer != null && prepared && mediaPlayer.isPlaying();
    }

    @Override
    public long getCurrentPosition() {
        return mediaPlayer != null && prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public long getDuration() {
        return mediaPlayer != null && prepared ? mediaPlayer.getDuration() : 0;
    }

    @Override
    public int getVideoWidth() {
        return mediaPlayer != null && prepared ? mediaPlayer.getVideoWidth() : 0;
    }

    @Override
    public int getVideoHeight() {
        return mediaPlayer != null && prepared ? mediaPlayer.getVideoHeight() : 0;
    }

    @Override
    public int getBufferedPercentage() {
        return bufferedPercent;
    }

    @Override
    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
        bufferedPercent = 0;
    }
}
