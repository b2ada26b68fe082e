// Stand-in for the Qihoo 360 LiveCloud recorder SDK (not served by any registry): a recorder that keeps session state without encoding
// or sending media. prepare() answers the session's sn (the r_sn the app set) through snCallback; start()
// reports publish event 1 (publishing). Preview frames are never delivered.
package com.qihoo.livecloud;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

import com.qihoo.livecloud.recorder.callback.RecorderCallBack;
import com.qihoo.livecloud.recorder.setting.MediaSettings;
import com.qihoo.livecloud.recorder.setting.PublishSettings;
import com.qihoo.livecloud.tools.LiveCloudConfig;

public class LiveCloudRecorder {
    public static final int PUB_EVENT_PUBLISHING = 1;
    private static int nextSession = 1;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LiveCloudConfig config;
    private RecorderCallBack callBack;
    private CloudPreviewCallback previewCallback;
    private PublishSettings publishSettings;
    private int sessionId = -1;
    private boolean started;

    public static LiveCloudRecorder staticCreate(Context context) {
        return new LiveCloudRecorder();
    }

    public static void init() {
    }

    public void setConfig(LiveCloudConfig config) {
        this.config = config;
    }

    public int createSession(PublishSettings settings) {
        publishSettings = settings;
        sessionId = nextSession++;
        return sessionId;
    }

    public void setCloudPreviewCallback(CloudPreviewCallback callback) {
        previewCallback = callback;
    }

    public void setCallBack(RecorderCallBack callBack) {
        this.callBack = callBack;
    }

    public int prepare() {
        if (publishSettings == null) {
            return -1;
        }
        final String sn = publishSettings.getR_sn();
        final int id = sessionId;
        handler.post(() -> {
            if (callBack != null) {
                callBack.snCallback(id, sn);
            }
        });
        return id;
    }

    public void setInput(int index, Camera camera, MediaSettings settings) {
    }

    public void enableWaterMark(boolean enable, Bitmap bitmap, int x, int y) {
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        final int id = sessionId;
        handler.post(() -> {
            if (started && callBack != null) {
                callBack.recorderState(id, PUB_EVENT_PUBLISHING, 0);
            }
        });
    }

    public void stop() {
        started = false;
    }

    public void release() {
        started = false;
        callBack = null;
        previewCallback = null;
    }

    public interface CloudPreviewCallback {
        void onPreviewFrame(byte[] data, int width, int height);
    }
}
