// Stand-in for GSYVideoPlayer (not served by any registry): owns the one media player that
// player views share, passes its events to the view registered as listener, and remembers
// which list item (tag + position) is playing.
package com.shuyu.gsyvideoplayer;

import android.content.Context;
import android.view.Surface;

import com.shuyu.gsyvideoplayer.cache.CacheFactory;
import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.player.IPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * Holds at most one IPlayerManager at a time: prepare releases any earlier one, takes a fresh one
 * from PlayerFactory and passes itself in, and the control and query methods do nothing or return
 * 0 or false while none exists. Player events are handed on to the view held by a weak reference,
 * so once that view is collected the events are dropped.
 */
public abstract class GSYVideoBaseManager implements GSYVideoViewBridge, GSYMediaPlayerListener {
    protected Context context;
    protected IPlayerManager playerManager;
    protected WeakReference<GSYMediaPlayerListener> listener;
    protected WeakReference<GSYMediaPlayerListener> lastListener;
    protected String playTag = "";
    protected int playPosition = -22;
    protected boolean needMute;

    public void initContext(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public GSYMediaPlayerListener listener() {
        return listener == null ? null : listener.get();
    }

    @Override
    public GSYMediaPlayerListener lastListener() {
        return lastListener == null ? null : lastListener.get();
    }

    @Override
    public void setListener(GSYMediaPlayerListener listener) {
        this.listener = listener == null ? null : new WeakReference<>(listener);
    }

    @Override
    public void setLastListener(GSYMediaPlayerListener lastListener) {
        this.lastListener = lastListener == null ? null : new WeakReference<>(lastListener);
    }

    @Override
    public String getPlayTag() {
        return playTag;
    }

    @Override
    public void setPlayTag(String playTag) {
        this.playTag = playTag;
    }

    @Override
    public int getPlayPosition() {
        return playPosition;
    }

    @Override
    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    @Override
    public void prepare(String url, Map<String, String> mapHeadData, boolean loop, float speed, boolean cache, File cachePath) {
        releaseMediaPlayer();
        // a data source the player refuses at once is reported through onError, whose listener
        // may release the player again before init returns; the mute flag goes to this manager
        IPlayerManager manager = PlayerFactory.getPlayManager();
        playerManager = manager;
        manager.initVideoPlayer(context, url, mapHeadData, loop, speed, cache, cachePath,
                CacheFactory.getCacheManager(), this);
        manager.setNeedMute(needMute);
    }

    @Override
    public void setDisplay(Surface surface) {
        if (playerManager != null) playerManager.showDisplay(surface);
    }

    @Override
    public void releaseMediaPlayer() {
        if (playerManager != null) {
            playerManager.release();
            playerManager = null;
        }
    }

    @Override
    public void start() {
        if (playerManager != null) playerManager.start();
    }

    @Override
    public void pause() {
        if (playerManager != null) playerManager.pause();
    }

    @Override
    public void stop() {
        if (playerManager != null) playerManager.stop();
    }

    @Override
    public void seekTo(long time) {
        if (playerManager != null) playerManager.seekTo(time);
    }

    @Override
    public boolean isPlaying() {
        return playerManager != null && playerManager.isPlaying();
    }

    @Override
    public long getCurrentPosition() {
        return playerManager != null ? playerManager.getCurrentPosition() : 0;
    }

    @Override
    public long getDuration() {
        return playerManager != null ? playerManager.getDuration() : 0;
    }

    @Override
    public int getCurrentVideoWidth() {
        return playerManager != null ? playerManager.getVideoWidth() : 0;
    }

    @Override
    public int getCurrentVideoHeight() {
        return playerManager != null ? playerManager.getVideoHeight() : 0;
    }

    @Override
    public int getBufferedPercentage() {
        return playerManager != null ? playerManager.getBufferedPercentage() : 0;
    }

    @Override
    public void setSpeed(float speed, boolean soundTouch) {
        // The soundTouch flag is ignored in this stub, while the library passes it on to its
        // player manager along with the speed.
        if (playerManager != null) playerManager.setSpeed(speed);
    }

    @Override
    public IPlayerManager getCurPlayerManager() {
        return playerManager;
    }

    public boolean isNeedMute() {
        return needMute;
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
        if (playerManager != null) playerManager.setNeedMute(needMute);
    }

    // Media player events, passed on to the registered view.

    @Override
    public void onPrepared() {
        GSYMediaPlayerListener l = listener();
        if (l != null) l.onPrepared();
    }

    @Override
    public void onAutoCompletion() {
        GSYMediaPlayerListener l = listener();
        if (l != null) l.onAutoCompletion();
    }

    @Override
    public void onCompletion() {
        GSYMediaPlayerListener l = listener();
        if (l != null) l.onCompletion();
    }

    @Override
    public void onBufferingUpdate(int percent) {
        GSYMediaPlayerListener l = listener();
        if (l != null) l.onBufferingUpdate(percent);
    }

    @Override
    public void onSeekComplete() {
        GSYMediaPlayerListener l = listener();
        if (l != null) l.onSeekComplete();
    }

    @Override
    public void onError(int what, int extra) {
        GSYMediaPlayerListener l = listener();
        if (l != null) l.onError(what, extra);
    }

    @Override
    public void onInfo(int what, int extra) {
        GSYMediaPlayerListener l = listener();
        if (l != null) l.onInfo(what, extra);
    }

    @Override
    public void onVideoSizeChanged() {
        GSYMediaPlayerListener l = listener();
        if (l != null) l.onVideoSizeChanged();
    }

    @Override
    public void onVideoPause() {
        GSYMediaPlayerListener l = listener();
        if (l != null) l.onVideoPause();
    }

    @Override
    public void onVideoResume(boolean seek) {
        GSYMediaPlayerListener l = listener();
        if (l != null) l.onVideoResume(seek);
    }
}
