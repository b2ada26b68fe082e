// Stand-in for the Baidu AR (DuMix) SDK (not served by any registry): the AR engine. There is no AR engine here: setup
// hands the camera texture back and reports success, but a case never loads (onError LoadCaseError and
// onCaseCreate(false)); pictures and recordings report failure; scene and lifecycle calls only keep state.
package com.baidu.ar;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.ar.lua.LuaMsgListener;
import com.baidu.ar.photo.PhotoCallback;
import com.baidu.ar.record.RecordCallback;

import java.util.ArrayList;
import java.util.List;

public class DuMixController {
    private static DuMixController instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<LuaMsgListener> luaListeners = new ArrayList<>();
    private final ARProxyManager proxyManager = new ARProxyManager();
    private DuMixStateListener stateListener;
    private DefinedLuaListener definedLuaListener;
    private DuMixCallback callback;
    private DuMixInput input;
    private DuMixOutput output;
    private boolean paused;
    private String recordPath;
    private RecordCallback recordCallback;

    public static synchronized DuMixController getInstance(Context context, DefaultParams params) {
        if (instance == null) {
            instance = new DuMixController();
        }
        return instance;
    }

    public void setStateListener(DuMixStateListener listener) {
        stateListener = listener;
    }

    public void setDefinedLuaListener(DefinedLuaListener listener) {
        definedLuaListener = listener;
    }

    public void addLuaMsgListener(LuaMsgListener listener) {
        luaListeners.add(listener);
    }

    public ARProxyManager getARProxyManager() {
        return proxyManager;
    }

    public void setup(DuMixInput input, DuMixOutput output, DuMixCallback callback) {
        this.input = input;
        this.output = output;
        this.callback = callback;
        handler.post(() -> {
            if (stateListener != null && input != null) {
                stateListener.onInputSurfaceTextureAttach(input.getInputSurfaceTexture());
            }
            if (callback != null) {
                callback.onSetup(true, input, output);
            }
        });
    }

    public void changeOutputSize(int width, int height) {
        if (output != null) {
            output.setOutputWidth(width);
            output.setOutputHeight(height);
        }
    }

    public void loadCase(ARType type, String casePath, String caseId) {
        final DuMixCallback cb = callback;
        handler.post(() -> {
            if (cb != null) {
                cb.onError(DuMixErrorType.LoadCaseError, "AR engine not available", caseId);
                cb.onCaseCreate(false, casePath, caseId);
            }
        });
    }

    /**
     * Touches are never consumed here, where the real engine passes them on to the loaded case.
     */
    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    /**
     * Empty in this stub, as is resumeScene, where the real engine pauses and resumes the case
     * scene.
     */
    public void pauseScene() {
    }

    public void resumeScene() {
    }

    /**
     * Always reports failure and writes nothing at path, unlike the real engine, which saves the
     * rendered frame.
     */
    public void takePicture(String path, PhotoCallback photoCallback) {
        handler.post(() -> photoCallback.onPictureTake(false, path));
    }

    /**
     * Recording always fails to start; stopRecord still reports completion, also as a failure, for
     * the last callback given.
     */
    public void startRecord(String path, long maxTime, RecordCallback recordCallback) {
        this.recordPath = path;
        this.recordCallback = recordCallback;
        handler.post(() -> recordCallback.onRecorderStart(false));
    }

    public void stopRecord() {
        final RecordCallback cb = recordCallback;
        final String path = recordPath;
        recordCallback = null;
        if (cb != null) {
            handler.post(() -> cb.onRecorderComplete(false, path));
        }
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        final DuMixCallback cb = callback;
        callback = null;
        luaListeners.clear();
        stateListener = null;
        definedLuaListener = null;
        synchronized (DuMixController.class) {
            instance = null;
        }
        if (cb != null) {
            cb.onRelease();
        }
    }
}
