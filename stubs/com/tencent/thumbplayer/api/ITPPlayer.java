// Stand-in for the Tencent ThumbPlayer SDK (not served by any registry; one file of it is in the tree): the player contract.
package com.tencent.thumbplayer.api;

import android.view.Surface;

import java.io.IOException;
import java.util.Map;

public interface ITPPlayer {
    void setVideoInfo(TPVideoInfo info);

    void setDataSource(String url, Map<String, String> headers) throws IOException;

    void prepareAsync() throws IllegalStateException;

    void setSurface(Surface surface);

    void start();

    void pause();

    void stop();

    void reset();

    void release();

    void seekTo(int positionMs, int mode);

    void setLoopback(boolean loopback);

    void setOutputMute(boolean mute);

    long getDurationMs();

    long getCurrentPositionMs();

    int getBufferPercent();

    void setPlayerOptionalParam(TPOptionalParam param);

    void setOnPreparedListener(ITPPlayerListener.IOnPreparedListener listener);

    void setOnCompletionListener(ITPPlayerListener.IOnCompletionListener listener);
}
