// Stand-in for the UtoVR player SDK (not served by any registry): player state and error callbacks. States: 1 idle,
// 2 preparing, 3 buffering, 4 ready, 5 ended.
package com.utovr.player;

public interface UVEventListener {
    void onStateChanged(int playbackState);

    void onError(Exception e, int errorCode);

    void onVideoSizeChanged(int width, int height);
}
