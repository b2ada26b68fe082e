// Stand-in for the Aliyun player SDK (AliPlayer; not served by any registry): makes players that keep player state
// (prepared/playing/paused/position, reported through the listeners) without decoding media. The
// position runs with the clock while started and is reported as CurrentPosition info every
// mPositionTimerIntervalMs; duration and video size stay unknown (0). No cache file is ever written.
package com.aliyun.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;

public class AliPlayerFactory {
    public static AliPlayer createAliPlayer(Context context) {
        return new StatePlayer();
    }

    private static class StatePlayer implements AliPlayer {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private PlayerConfig config = new PlayerConfig();
        private CacheConfig cacheConfig;
        private UrlSource source;
        private int state = STATE_IDLE;
        private boolean loop;
        private float speed = 1f;
        private long basePosition;
        private long startedAt;
        private OnPreparedListener onPrepared;
        private OnErrorListener onError;
        private OnInfoListener onInfo;
        private OnSeekCompleteListener onSeekComplete;
        private OnStateChangedListener onStateChanged;
        private final Runnable positionTick = new Runnable() {
            @Override
            public void run() {
                if (state != STATE_STARTED) {
                    return;
                }
                info(InfoCode.CurrentPosition, position());
                handler.postDelayed(this, Math.max(100, config.mPositionTimerIntervalMs));
            }
        };

        private void setState(int newState) {
            state = newState;
            if (onStateChanged != null) {
                onStateChanged.onStateChanged(newState);
            }
        }

        private long position() {
            return state == STATE_STARTED
                    ? basePosition + (long) ((SystemClock.elapsedRealtime() - startedAt) * speed) : basePosition;
        }

        private void info(InfoCode code, long value) {
            if (onInfo != null) {
                InfoBean bean = new InfoBean();
                bean.setCode(code);
                bean.setExtraValue(value);
                onInfo.onInfo(bean);
            }
        }

        @Override
        public void setDataSource(UrlSource source) {
            this.source = source;
            setState(STATE_INITIALIZED);
        }

        /**
         * The surface is ignored, so no frame is ever drawn, while the real AliPlayer renders the
         * video onto it.
         */
        @Override
        public void setSurface(Surface surface) {
        }

        @Override
        public void prepare() {
            handler.post(() -> {
                if (state == STATE_IDLE || source == null || source.getUri() == null) {
                    setState(STATE_ERROR);
                    if (onError != null) {
                        ErrorInfo error = new ErrorInfo();
                        error.setCode(-1);
                        error.setMsg("no data source");
                        onError.onError(error);
                    }
                    return;
                }
                setState(STATE_PREPARED);
                if (onPrepared != null) {
                    onPrepared.onPrepared();
                }
            });
        }

        @Override
        public void start() {
            if (state == STATE_PREPARED || state == STATE_PAUSED || state == STATE_COMPLETION) {
                startedAt = SystemClock.elapsedRealtime();
                setState(STATE_STARTED);
                handler.post(positionTick);
            }
        }

        @Override
        public void pause() {
            if (state == STATE_STARTED) {
                basePosition = position();
                setState(STATE_PAUSED);
            }
        }

        @Override
        public void stop() {
            if (state != STATE_IDLE && state != STATE_STOPPED) {
                basePosition = 0;
                setState(STATE_STOPPED);
            }
        }

        @Override
        public void release() {
            handler.removeCallbacksAndMessages(null);
            state = STATE_IDLE;
            source = null;
        }

        @Override
        public void seekTo(long position, SeekMode mode) {
            basePosition = Math.max(0, position);
            startedAt = SystemClock.elapsedRealtime();
            handler.post(() -> {
                if (onSeekComplete != null) {
                    onSeekComplete.onSeekComplete();
                }
            });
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

        /**
         * The flag is only stored, and since this stub never reaches the end of the media nothing
         * loops, whereas the real player restarts playback there.
         */
        @Override
        public void setLoop(boolean loop) {
            this.loop = loop;
        }

        @Override
        public boolean isLoop() {
            return loop;
        }

        @Override
        public void setSpeed(float speed) {
            basePosition = position();
            startedAt = SystemClock.elapsedRealtime();
            this.speed = speed;
        }

        /**
         * Volume is ignored here, while the real player applies it to its audio output.
         */
        @Override
        public void setVolume(float volume) {
        }

        @Override
        public PlayerConfig getConfig() {
            return config;
        }

        @Override
        public void setConfig(PlayerConfig config) {
            this.config = config;
        }

        @Override
        public void setCacheConfig(CacheConfig config) {
            this.cacheConfig = config;
        }

        @Override
        public String getCacheFilePath(String url) {
            return null;
        }

        /**
         * The listener is dropped: playback never ends in this stub, so completion is never
         * reported, unlike the real player at the end of the media.
         */
        @Override
        public void setOnCompletionListener(OnCompletionListener l) {
        }

        @Override
        public void setOnErrorListener(OnErrorListener l) {
            onError = l;
        }

        @Override
        public void setOnPreparedListener(OnPreparedListener l) {
            onPrepared = l;
        }

        @Override
        public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener l) {
        }

        /**
         * Dropped too, so the first-frame event the real player sends never comes.
         */
        @Override
        public void setOnRenderingStartListener(OnRenderingStartListener l) {
        }

        @Override
        public void setOnInfoListener(OnInfoListener l) {
            onInfo = l;
        }

        /**
         * Dropped, so loading begin, progress and end are never reported, unlike the real player
         * while it buffers.
         */
        @Override
        public void setOnLoadingStatusListener(OnLoadingStatusListener l) {
        }

        @Override
        public void setOnSeekCompleteListener(OnSeekCompleteListener l) {
            onSeekComplete = l;
        }

        @Override
        public void setOnSubtitleDisplayListener(OnSubtitleDisplayListener l) {
        }

        @Override
        public void setOnTrackChangedListener(OnTrackChangedListener l) {
        }

        @Override
        public void setOnStateChangedListener(OnStateChangedListener l) {
            onStateChanged = l;
        }

        @Override
        public void setOnSnapShotListener(OnSnapShotListener l) {
        }
    }
}
