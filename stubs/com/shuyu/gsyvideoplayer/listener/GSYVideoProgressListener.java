// Stand-in for GSYVideoPlayer (not served by any registry): playback progress callback.
package com.shuyu.gsyvideoplayer.listener;

public interface GSYVideoProgressListener {
    void onProgress(long progress, long secProgress, long currentPosition, long duration);
}
