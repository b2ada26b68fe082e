/*
 * Keeps the recording settings, the recorder, the page callbacks and three state flags (camera
 * started, recording, paused) for the hand-photo video screen. The page drives it through its
 * lifecycle: startCamera, pauseRecord and resumeRecord as the page is shown or left,
 * releaseRecorder to stop, and destroyRecorder last to drop every reference. The setting setters
 * store values and do nothing else. pauseRecord and finishRecording clear recording before calling
 * onRecordStop, so the listener sees the view already stopped; releaseRecorder clears it without
 * any callback.
 */
package net.dravator.mainclient.mvp.ui.handphoto.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.aliyun.demo.recorder.mixrecorder.AlivcIMixRecorderInterface;
import com.aliyun.svideosdk.common.struct.common.VideoQuality;
import com.aliyun.svideosdk.common.struct.encoder.VideoCodecs;

/**
 * 随手拍录制视图：持有录制参数（GOP、时长上下限、画幅、画质、分辨率、编码）和录制器，
 * 随页面生命周期开关摄像头、暂停/继续/释放录制，并把录制开始/结束、返回、完成回调给页面。
 * 录制器来自阿里云短视频 SDK 的替身（stubs/com/aliyun），本构建里它不出画面也不出文件，
 * 所以完成回调不会触发。
 */
public class HandPhotoVideoRecordView extends FrameLayout {

    public interface RecordStateListener {
        void onRecordStart();

        void onRecordStop();
    }

    public interface RecordBackClickListener {
        void onClick();
    }

    public interface OnFinishListener {
        void onComplete(String outputPath, int outputDuration, int outputFps);
    }

    public interface OnPictureFinishListener {
        void onComplete(String outputPath);
    }

    /**
     * Cleared in destroyRecorder together with the recorder and every listener.
     */
    private Activity activity;
    private AlivcIMixRecorderInterface recorder;
    private RecordStateListener recordStateListener;
    private RecordBackClickListener backClickListener;
    private OnFinishListener completeListener;
    private OnPictureFinishListener pictureCompleteListener;

    private int gop;
    private int maxRecordTime;
    private int minRecordTime;
    private int ratioMode;
    private int resolutionMode;
    private VideoQuality videoQuality;
    private VideoCodecs videoCodec;
    private boolean reportVideComment;
    private boolean recordMute;
    /**
     * True only after startCamera ran while a recorder was set, and false again after stopCamera
     * or releaseRecorder.
     */
    private boolean cameraStarted;
    private boolean recording;
    private boolean paused;

    public HandPhotoVideoRecordView(Context context) {
        super(context);
    }

    public HandPhotoVideoRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setLongClickInterface(RecordStateListener listener) {
        this.recordStateListener = listener;
    }

    public void setBackClickListener(RecordBackClickListener listener) {
        this.backClickListener = listener;
    }

    public void setCompleteListener(OnFinishListener listener) {
        this.completeListener = listener;
    }

    public void setPictureCompleteListener(OnPictureFinishListener listener) {
        this.pictureCompleteListener = listener;
    }

    public void setRecorder(AlivcIMixRecorderInterface recorder) {
        this.recorder = recorder;
    }

    public void setGop(int gop) {
        this.gop = gop;
    }

    public void setMaxRecordTime(int maxRecordTime) {
        this.maxRecordTime = maxRecordTime;
    }

    public void setMinRecordTime(int minRecordTime) {
        this.minRecordTime = minRecordTime;
    }

    public void setRatioMode(int ratioMode) {
        this.ratioMode = ratioMode;
    }

    public void setVideoQuality(VideoQuality videoQuality) {
        this.videoQuality = videoQuality;
    }

    public void setResolutionMode(int resolutionMode) {
        this.resolutionMode = resolutionMode;
    }

    public void setVideoCodec(VideoCodecs videoCodec) {
        this.videoCodec = videoCodec;
    }

    public void setReportVideComment(boolean reportVideComment) {
        this.reportVideComment = reportVideComment;
    }

    /**
     * 来电时静音录制，挂断后恢复
     */
    public void setRecordMute(boolean recordMute) {
        this.recordMute = recordMute;
    }

    public boolean isRecordMute() {
        return recordMute;
    }

    public void startCamera() {
        // The camera counts as started only when setRecorder has supplied a recorder, so
        // setRecorder must come first.
        cameraStarted = recorder != null;
    }

    public void stopCamera() {
        cameraStarted = false;
    }

    public void resumeRecord() {
        paused = false;
    }

    /**
     * 离开页面时暂停，正在录制的一段随之结束
     */
    public void pauseRecord() {
        // Paused is set even when nothing is recording, and only resumeRecord clears it.
        paused = true;
        if (recording) {
            recording = false;
            if (recordStateListener != null) {
                recordStateListener.onRecordStop();
            }
        }
    }

    public void releaseRecorder() {
        // Unlike pauseRecord, this ends a running segment without calling onRecordStop.
        stopCamera();
        recording = false;
    }

    public void destroyRecorder() {
        // Releases first, then drops the references so the view no longer keeps the activity or
        // listeners. After this, setRecorder and the listeners must be set again before reuse.
        releaseRecorder();
        recorder = null;
        activity = null;
        recordStateListener = null;
        backClickListener = null;
        completeListener = null;
        pictureCompleteListener = null;
    }

    /**
     * 结束录制；录制器没有产出文件时不回调完成
     */
    public void finishRecording() {
        // Does nothing when no segment is running, so a second call gives no second onRecordStop.
        if (recording) {
            recording = false;
            if (recordStateListener != null) {
                recordStateListener.onRecordStop();
            }
        }
    }
}
