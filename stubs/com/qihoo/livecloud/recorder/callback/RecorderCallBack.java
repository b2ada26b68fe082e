// Stand-in for the Qihoo 360 LiveCloud recorder SDK (not served by any registry): session callbacks.
package com.qihoo.livecloud.recorder.callback;

public interface RecorderCallBack {
    void snCallback(int sessionId, String sn);

    void recorderState(int sessionId, int pubEvent, int param);
}
