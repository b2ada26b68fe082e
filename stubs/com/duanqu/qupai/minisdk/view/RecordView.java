// Stand-in for the Qupai (duanqu) short-video SDK (not served by any registry): the camera record view. There is no camera or encoder
// here: the view keeps recording state and parts; while recording the total duration runs with the clock
// and is reported through onProgress() every 100 ms. Nothing is written to the output path.
package com.duanqu.qupai.minisdk.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.duanqu.qupai.minisdk.RecorderCallback;
import com.duanqu.qupai.minisdk.RecorderInterface.QupaiSwitch;
import com.duanqu.qupai.minisdk.RecorderInterface.ReturnCode;

import java.util.ArrayList;
import java.util.List;

public class RecordView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Long> parts = new ArrayList<>();
    private RecorderCallback callback;
    private boolean resumed;
    private boolean recording;
    private long partStartedAt;
    private int videoWidth;
    private int videoHeight;
    private int gop;
    private int bps;
    private String pngPath;
    private String outputPath;
    private int recordRotation;
    private boolean frontCamera;
    private QupaiSwitch light = QupaiSwitch.CLOSE;
    private QupaiSwitch beauty = QupaiSwitch.CLOSE;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (recording && callback != null) {
                callback.onProgress(getDuration());
                handler.postDelayed(this, 100);
            }
        }
    };

    public RecordView(Context context) {
        super(context);
    }

    public RecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(RecorderCallback callback) {
        this.callback = callback;
    }

    public void setDefaultFoucsImage(int animRes, int imageRes) {
    }

    public void setVideoSize(int width, int height) {
        videoWidth = width;
        videoHeight = height;
    }

    public void setGop(int gop) {
        this.gop = gop;
    }

    public void setBps(int bps) {
        this.bps = bps;
    }

    public void setPngPath(String path) {
        pngPath = path;
    }

    public void setOutputPath(String path) {
        outputPath = path;
    }

    public void setManualFocuse(QupaiSwitch s) {
    }

    public ReturnCode switchZoom(QupaiSwitch s) {
        return ReturnCode.SUCCESS;
    }

    public ReturnCode switchBeauty(QupaiSwitch s) {
        beauty = s;
        return ReturnCode.SUCCESS;
    }

    public void setBeautyParam(float blur, float white, float saturation) {
    }

    public ReturnCode switchLight(QupaiSwitch s) {
        light = s;
        return ReturnCode.SUCCESS;
    }

    public ReturnCode changeCamera() {
        frontCamera = !frontCamera;
        return ReturnCode.SUCCESS;
    }

    public void setRotation(int rotation) {
        recordRotation = rotation;
    }

    public ReturnCode onResume() {
        resumed = true;
        return ReturnCode.SUCCESS;
    }

    public void onPause() {
        if (recording) {
            pauseRecord();
        }
        resumed = false;
    }

    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        recording = false;
        callback = null;
    }

    public ReturnCode startRecord() {
        if (!resumed || recording) {
            return ReturnCode.ERROR_STATE;
        }
        recording = true;
        partStartedAt = SystemClock.elapsedRealtime();
        handler.post(tick);
        return ReturnCode.SUCCESS;
    }

    public ReturnCode pauseRecord() {
        if (!recording) {
            return ReturnCode.ERROR_STATE;
        }
        long part = SystemClock.elapsedRealtime() - partStartedAt;
        parts.add(part);
        recording = false;
        if (callback != null) {
            callback.onPartCompletion(part);
        }
        return ReturnCode.SUCCESS;
    }

    public ReturnCode resumeRecord() {
        return startRecord();
    }

    public ReturnCode stopRecord() {
        if (recording) {
            pauseRecord();
        }
        if (parts.isEmpty()) {
            return ReturnCode.ERROR_STATE;
        }
        if (callback != null) {
            callback.OnCompletion();
        }
        return ReturnCode.SUCCESS;
    }

    public int getPartCount() {
        return parts.size();
    }

    public ReturnCode deletePart(int count) {
        if (count <= 0 || count > parts.size() || recording) {
            return ReturnCode.ERROR_STATE;
        }
        parts.remove(count - 1);
        return ReturnCode.SUCCESS;
    }

    public long getDuration() {
        long total = 0;
        for (long p : parts) {
            total += p;
        }
        return recording ? total + SystemClock.elapsedRealtime() - partStartedAt : total;
    }
}
