// Stand-in for the Tencent ThumbPlayer SDK (not served by any registry; one file of it is in the tree): makes players that keep player state
// (prepared/playing/paused/position) without decoding media. Preparing a source answers onPrepared;
// the position runs with the clock while playing; duration stays unknown (0), so there is no completion.
package com.tencent.thumbplayer.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import java.io.IOException;
import java.util.Map;

public class TPPlayerFactory {
    public static ITPPlayer createTPPlayer(Context context) {
        return new StatePlayer();
    }

    private static class StatePlayer implements ITPPlayer {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private ITPPlayerListener.IOnPreparedListener onPrepared;
        private ITPPlayerListener.IOnCompletionListener onCompletion;
        private String url;
        private boolean prepared;
        private boolean playing;
        private boolean loopback;
        private boolean mute;
        private long basePosition;
        private long startedAt;

        @Override
        public void setVideoInfo(TPVideoInfo info) {
        }

        @Override
        public void setDataSource(String url, Map<String, String> headers) throws IOException {
            if (url == null || url.isEmpty()) {
                throw new IOException("empty url");
            }
            this.url = url;
        }

        @Override
        public void prepareAsync() {
            if (url == null) {
                throw new IllegalStateException("no data source");
            }
            handler.post(() -> {
                if (url != null) {
                    prepared = true;
                    if (onPrepared != null) {
                        onPrepared.onPrepared(this);
                    }
                }
            });
        }

        @Override
        public void setSurface(Surface surface) {
        }

        @Override
        public void start() {
            if (prepared && !playing) {
                startedAt = SystemClock.elapsedRealtime();
                playing = true;
            }
        }

        @Override
        public void pause() {
            if (playing) {
                basePosition = getCurrentPositionMs();
                playing = false;
            }
        }

        @Override
        public void stop() {
            pause();
            prepared = false;
        }

        @Override
        public void reset() {
            stop();
            url = null;
            basePosition = 0;
        }

        @Override
        public void release() {
            reset();
            handler.removeCallbacksAndMessages(null);
        }

        @Override
        public void seekTo(int positionMs, int mode) {
            basePosition = Math.max(0, positionMs);
            startedAt = SystemClock.elapsedRealtime();
        }

        @Override
        public void setLoopback(boolean loopback) {
            this.loopback = loopback;
        }

        @Override
        public void setOutputMute(boolean mute) {
            this.mute = mute;
        }

        @Override
        public long getDurationMs() {
            return 0;
        }

        @Override
        public long getCurrentPositionMs() {
            return playing ? basePosition + SystemClock.elapsedRealtime() - startedAt : basePosition;
        }

        @Override
        public int getBufferPercent() {
            return prepared ? 100 : 0;
        }

        @Override
        public void setPlayerOptionalParam(TPOptionalParam param) {
        }

        @Override
        public void setOnPreparedListener(ITPPlayerListener.IOnPreparedListener listener) {
            onPrepared = listener;
        }

        @Override
        public void setOnCompletionListener(ITPPlayerListener.IOnCompletionListener listener) {
            onCompletion = listener;
        }
    }
}
