// Stand-in for the UtoVR player SDK (not served by any registry): a VR player that keeps player state
// (ready/playing/paused/position) without decoding or rendering media. Once built it asks the host to
// createEnv(); a source goes preparing -> ready; the position runs with the clock while playing and is
// reported through updateProgress() every second; duration stays unknown (0).
package com.utovr.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

public class UVMediaPlayer {
    public static final int STATE_IDLE = 1;
    public static final int STATE_PREPARING = 2;
    public static final int STATE_BUFFERING = 3;
    public static final int STATE_READY = 4;
    public static final int STATE_ENDED = 5;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UVPlayerCallBack callBack;
    private ViewGroup container;
    private View bottomBar;
    private View topBar;
    private UVEventListener listener;
    private UVInfoListener infoListener;
    private boolean initialized;
    private boolean playing;
    private boolean gyroEnabled;
    private boolean dualScreenEnabled;
    private UVMediaType type;
    private String url;
    private long basePosition;
    private long startedAt;
    private final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            if (playing && callBack != null) {
                callBack.updateProgress(getCurrentPosition());
                handler.postDelayed(this, 1000);
            }
        }
    };

    public UVMediaPlayer(Context context, ViewGroup container) {
        this(context, container, context instanceof UVPlayerCallBack ? (UVPlayerCallBack) context : null);
    }

    public UVMediaPlayer(Context context, ViewGroup container, UVPlayerCallBack callBack) {
        this.container = container;
        this.callBack = callBack;
        if (callBack != null) {
            handler.post(callBack::createEnv);
        }
    }

    public void initPlayer() {
        initialized = true;
    }

    public void setListener(UVEventListener listener) {
        this.listener = listener;
    }

    public void setInfoListener(UVInfoListener infoListener) {
        this.infoListener = infoListener;
    }

    public void setSource(UVMediaType type, String url) {
        if (!initialized) {
            throw new IllegalStateException("initPlayer() first");
        }
        this.type = type;
        this.url = url;
        basePosition = 0;
        state(STATE_PREPARING);
        if (infoListener != null) {
            infoListener.onLoadStarted();
        }
        handler.post(() -> {
            if (url.equals(this.url)) {
                if (infoListener != null) {
                    infoListener.onLoadCompleted();
                }
                state(STATE_READY);
            }
        });
    }

    private void state(int state) {
        if (listener != null) {
            listener.onStateChanged(state);
        }
    }

    public void play() {
        if (url != null && !playing) {
            startedAt = SystemClock.elapsedRealtime();
            playing = true;
            state(STATE_READY);
            handler.post(progressTick);
        }
    }

    public void pause() {
        if (playing) {
            basePosition = getCurrentPosition();
            playing = false;
            state(STATE_READY);
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    public void retry() {
        if (url != null) {
            setSource(type, url);
        }
    }

    public void seekTo(long position) {
        basePosition = Math.max(0, position);
        startedAt = SystemClock.elapsedRealtime();
    }

    public long getCurrentPosition() {
        return playing ? basePosition + SystemClock.elapsedRealtime() - startedAt : basePosition;
    }

    public long getBufferedPosition() {
        return getCurrentPosition();
    }

    public long getDuration() {
        return 0;
    }

    public boolean isGyroEnabled() {
        return gyroEnabled;
    }

    public void setGyroEnabled(boolean enabled) {
        gyroEnabled = enabled;
    }

    public boolean isDualScreenEnabled() {
        return dualScreenEnabled;
    }

    public void setDualScreenEnabled(boolean enabled) {
        dualScreenEnabled = enabled;
    }

    public void setToolbar(View bottom, View top, View other) {
        bottomBar = bottom;
        topBar = top;
    }

    public void setToolbarShow(boolean show) {
        int visibility = show ? View.VISIBLE : View.GONE;
        if (bottomBar != null) {
            bottomBar.setVisibility(visibility);
        }
        if (topBar != null) {
            topBar.setVisibility(visibility);
        }
    }

    public void cancelHideToolbar() {
        handler.removeCallbacks(hideToolbar);
    }

    public void hideToolbarLater() {
        handler.removeCallbacks(hideToolbar);
        handler.postDelayed(hideToolbar, 3000);
    }

    private final Runnable hideToolbar = () -> setToolbarShow(false);

    public void onPause() {
        pause();
    }

    public void onResume(Context context) {
    }

    public void reset() {
        playing = false;
        url = null;
        basePosition = 0;
        state(STATE_IDLE);
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        playing = false;
        url = null;
        initialized = false;
    }

    public void nfyRemoveFromView() {
        container = null;
    }
}
