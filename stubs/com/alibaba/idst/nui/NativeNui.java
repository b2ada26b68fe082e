// Stand-in for the Aliyun NUI speech SDK (not served by any registry): no recognition service is reachable. The engine
// initializes locally; each dialog opens and closes the audio state and reports EVENT_ASR_ERROR.
package com.alibaba.idst.nui;

import android.os.Handler;
import android.os.Looper;

/**
 * Initialization keeps only the callback and ignores the parameters, log level and saveLog flag.
 * Each dialog then posts an audio-open, EVENT_ASR_ERROR with code 240999 and an audio-close to the
 * main thread, unlike the SDK, which recognizes speech.
 */
public class NativeNui {
    public static final int ERROR_SERVICE_UNAVAILABLE = 240999;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private INativeNuiCallback callback;
    private boolean inDialog;

    public int initialize(INativeNuiCallback callback, String parameters, Constants.LogLevel level, boolean saveLog) {
        this.callback = callback;
        return 0;
    }

    public int setParams(String params) {
        return callback == null ? -1 : 0;
    }

    public int startDialog(Constants.VadMode mode, String dialogParams) {
        final INativeNuiCallback cb = callback;
        if (cb == null) {
            return -1;
        }
        inDialog = true;
        handler.post(() -> {
            cb.onNuiAudioStateChanged(Constants.AudioState.STATE_OPEN);
            cb.onNuiEventCallback(Constants.NuiEvent.EVENT_ASR_ERROR, ERROR_SERVICE_UNAVAILABLE, 0, null, null);
            finishDialog(cb);
        });
        return 0;
    }

    public int stopDialog() {
        if (callback != null) {
            finishDialog(callback);
        }
        return 0;
    }

    public int cancelDialog() {
        return stopDialog();
    }

    public int release() {
        inDialog = false;
        callback = null;
        return 0;
    }

    private void finishDialog(INativeNuiCallback cb) {
        if (inDialog) {
            inDialog = false;
            cb.onNuiAudioStateChanged(Constants.AudioState.STATE_CLOSE);
        }
    }
}
