/*
 * Adds two empty hooks, onProgress and onEvent, to GSYSampleCallBack for subclasses to override.
 */
package app.videoplayer;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

/**
 * 播放回调适配器：所有回调默认空实现，按需覆写
 */
public class VideoCallbackAdapter extends GSYSampleCallBack {

    public void onProgress(float progress) {
    }

    public void onEvent(String url, Object... objects) {
    }
}
