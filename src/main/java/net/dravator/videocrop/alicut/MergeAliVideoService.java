/*
 * Runs queued video trim jobs one at a time in an Android started service, using the Aliyun crop
 * SDK. Each start intent carries a serialized task in its extras, and onStartCommand queues it. If
 * no crop is running, startNextCrop takes the next task, builds a CropParam and starts the
 * cropper. The SDK callbacks broadcast progress or completion tagged with the task id, and
 * onTaskFinished clears the cropping flag and starts the next task. The service stops itself once
 * the queue is empty. currentTask, lastProgress and cropping are shared between these steps, and
 * the callbacks read currentTask as the task being cropped.
 */
package net.dravator.videocrop.alicut;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.aliyun.svideosdk.common.struct.common.VideoDisplayMode;
import com.aliyun.svideosdk.common.struct.common.VideoQuality;
import com.aliyun.svideosdk.crop.AliyunICrop;
import com.aliyun.svideosdk.crop.CropCallback;
import com.aliyun.svideosdk.crop.CropParam;
import com.aliyun.svideosdk.crop.impl.AliyunCropCreator;
import com.duanqu.transcode.NativeParser;

import java.io.File;
import java.util.LinkedList;
import java.util.Queue;

import net.dravator.videocrop.bean.VideoProcessBean;
import net.dravator.videocrop.util.HQToast;

/**
 * 合并制作服务
 */
public class MergeAliVideoService extends Service implements CropCallback {

    /**
     * Replaced by each task taken from the queue; the callbacks read its id and paths to label
     * their broadcasts.
     */
    private VideoProcessBean currentTask = new VideoProcessBean();

    AliyunICrop cropper;

    /**
     * Set only after startCrop succeeds, so a new intent only queues its task while a crop runs
     * instead of starting a second one.
     */
    boolean cropping = false; //正在裁剪一个视频

    private Queue<VideoProcessBean> pendingTasks = new LinkedList<VideoProcessBean>();

    /**
     * Highest progress sent for the current task; startNextCrop resets it to -1 so that a first
     * report of 0 still passes.
     */
    private int lastProgress = -1;

    private int nextTaskId = 0;

    @Override
    public void onCreate() {
        HQToast.initialize(getApplicationContext());
        // 只是初始化应用的Context供toast提示使用,请勿长期持有该对象,以免引起内存泄露
        cropper = AliyunCropCreator.createCropInstance(MergeAliVideoService.this);
        // Routes the SDK's progress, completion and error events back into this service.
        cropper.setCropCallback(this);
    }

    /**
     * Null extras add no task; otherwise the extras must hold a VideoProcessBean under
     * "videoProcessBean", since the value is cast and used directly.
     */
    private void enqueueTask(Bundle params) {
        if (params == null) {
            return;
        }
        // Ids are counted up from 0, so no two tasks share one.
        // Listeners tell tasks apart only by taskId.
        int id = nextTaskId++;
        VideoProcessBean task = (VideoProcessBean) params
                .getSerializable("videoProcessBean");
        task.setId(id);

        // The queue is first-in first-out, so tasks are cropped in the order their intents
        // arrived.
        pendingTasks.offer(task);

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        if (intent != null) {
            enqueueTask(intent.getExtras());
        }

        if (!cropping) {
            startNextCrop();
        }

        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        // Releases the cropper created in onCreate.
        cropper.dispose();
        super.onDestroy();
    }

    /**
     * Asks the media scanner to index the output file, so it shows up to media apps.
     */
    private void scanMediaFile(String videoFinalPath) {
        Intent mediaScannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File file = new File(videoFinalPath);
        Uri contentUri = Uri.fromFile(file);
        mediaScannerIntent.setData(contentUri);
        sendBroadcast(mediaScannerIntent);
    }

    /**
     * Progress is sent as 100 on success and 0 on failure, and receivers tell tasks apart by
     * taskId. The file is scanned only on success.
     */
    private void broadcastComplete(boolean success, String videoPath, String outPath, int taskId) {
        Intent intent = new Intent();
        intent.setAction("net.dravator.videocrop.ACTION_NAME_COMPLETE");
        intent.putExtra("progress",
                success ? 100 : 0);
        intent.putExtra("srcVideoPath",
                videoPath);
        intent.putExtra("outVideoPath",
                outPath);
        intent.putExtra("taskId", taskId);
        sendBroadcast(intent);

        if (success) {
            scanMediaFile(outPath);
        }
    }

    private void broadcastProgress(int progress, int taskId) {
        // Drops repeated or falling values, so receivers see rising progress; after 40 has been
        // sent, a later 40 or 35 sends nothing.
        if (progress <= lastProgress) {
            return;
        }
        // Values above 100 are clamped, so a report of 130 is sent as 100.
        lastProgress = progress >= 100 ? 100 : progress;
        Intent intent = new Intent();
        intent.setAction("net.dravator.videocrop.ACTION_NAME_UPDATE");
        intent.putExtra("progress", lastProgress);
        intent.putExtra("taskId", taskId);

        sendBroadcast(intent);

    }

    /**
     * 开始下一个视频的合成
     */
    private void startNextCrop() {
        if (pendingTasks.isEmpty()) {
            stopSelf();
            return;
        }
        currentTask = pendingTasks.poll();
        lastProgress = -1;
        float startTime = currentTask.getStartTime();
        float endTime = currentTask.getEndTime();

        CropParam cropParam = new CropParam();

        // The output goes to the task's merge path, which is also the outPath in the completion
        // broadcast.
        cropParam.setOutputPath(currentTask.getMergePath());
        cropParam.setInputPath(currentTask.getPath());

        NativeParser nativeParser = new NativeParser();
        nativeParser.init(currentTask.getPath());
        try {
            int rotation = Integer.parseInt(nativeParser.getValue(14));
        } catch (Exception e) {
        }
        nativeParser.release();
        nativeParser.dispose();

        cropParam.setOutputWidth(currentTask.getWidth());
        cropParam.setOutputHeight(currentTask.getHeight());
        // Task times are multiplied by 1000; a start of 2 and an end of 7.5 become 2000 and 7500.
        cropParam.setStartTime(currentTask.getStartTime() * 1000L);
        cropParam.setEndTime(currentTask.getEndTime() * 1000L);
        cropParam.setScaleMode(VideoDisplayMode.FILL);
        cropParam.setFrameRate(25);
        cropParam.setGop(5);
        cropParam.setVideoBitrate(0);
        cropParam.setQuality(VideoQuality.HD);
        cropParam.setFillColor(0xff000000);//黑色
        cropParam.setUseGPU(false);

        cropper.setCropParam(cropParam);
        int result = cropper.startCrop();//判断合成是否成功

        // A negative result means the crop did not start. The toast and a failed completion report
        // it, and the next queued task is started.
        if (result < 0) {
            HQToast.showTextWithDuration("裁剪发生错误，错误码 ：" + result, 0);
            onError(result);
        } else {
            cropping = true;
        }
    }

    @Override
    public void onProgress(int progress) {
        // Progress is tagged with the id of the task taken in startNextCrop.
        broadcastProgress(progress, currentTask.getId());
    }

    @Override
    public void onError(int errorCode) {
        // Shared failure path for SDK errors and for a negative startCrop result, so both report a
        // failed completion and advance the queue.
        broadcastComplete(false, currentTask.getPath(), currentTask.getMergePath(), currentTask.getId());
        onTaskFinished();
    }

    private void onTaskFinished() {
        cropping = false;

        // Each finished or failed task starts the next queued one. The service stops itself once
        // the queue is empty (in startNextCrop).
        startNextCrop();
    }

    /**
     * Nothing happens on cancel, so the queue does not advance from this callback.
     */
    @Override
    public void onCancelComplete() {

    }

    @Override
    public void onComplete(long fileSize) {
        System.out.println("CROP_COSTcrop onComplete" + " : " + fileSize);
        // A success broadcast, then the next task, mirroring onError.
        broadcastComplete(true, currentTask.getPath(), currentTask.getMergePath(), currentTask.getId());
        onTaskFinished();
    }
}
