/*
 * A bottom bar for recording, replaying and sending a short voice comment. Recording is started
 * and stopped with one button. A java.util.Timer ticks once a second on the UI thread, counting
 * recordedSeconds and auto-stopping at maxRecordSeconds. When the recorder reports the file, a
 * VoicePlayer is built for it, Send is enabled and the voice listener gets the path and length.
 * Send uploads the file through OssUploadManager and listens on a broadcast receiver; on success
 * the local file is deleted and the first URL is passed to sendCallback with the recorded length.
 * One timer field and the two second counters are shared by the recording and playback phases.
 */
package net.dravator.mainclient.mvp.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.svideo.common.utils.FastClickUtil;
import com.aliyun.svideo.common.utils.ThreadUtils;
import com.dravator.xinhuasdk.ossUpload.OssUploadManager;
import com.dravator.xinhuasdk.ossUpload.broadcast.UploadTaskReceiver;
import com.dravator.xinhuasdk.ossUpload.oss.OssResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.upload.StsCredentialsProvider;
import net.dravator.mainclient.mvp.tools.file.MediaFileHelper;
import net.dravator.mainclient.mvp.tools.voicerecord.VoicePlayer;
import net.dravator.mainclient.mvp.tools.voicerecord.VoiceRecordHelper;
import net.dravator.mainclient.mvp.ui.user.Service.UploadTaskService;
import net.dravator.mainclient.mvp.ui.widget.dialog.VoiceRecordDialog;
import timber.log.Timber;

/**
 * 评论底部 - 录音进度条
 *
 */

public class VoiceCommentBar extends RelativeLayout {
    private TextView timeText;
    private TextView cancelButton;
    private TextView beginButton;
    private TextView sendButton;
    private TextView playButton;
    private ProgressBar progressBar;

    /**
     * Replaced with a fresh instance on every reset, which also drops the previous callback.
     */
    VoiceRecordHelper recorder;
    VoicePlayer player;

    UploadBroadcastReceiver uploadReceiver;
    /**
     * Holds whichever timer is running, for recording or for playback. Each start builds a new
     * Timer because a cancelled Timer can no longer be scheduled.
     */
    Timer timer;
    int recordedSeconds;
    /**
     * Counts playback seconds, and during recording is also reused as the tick count that drives
     * the progress bar.
     */
    int playedSeconds;
    VoiceRecordDialog.VoiceRecordListener voiceCallback;
    SendCallback sendCallback;
    Context context;

    /**
     * Static, so changing it affects every bar in the process.
     */
    public static int maxRecordSeconds = 60;

    public VoiceCommentBar(Context context) {
        this(context, null);
    }

    /**
     * Unwraps ContextWrapper layers until an Activity is found. It returns null if the chain ends
     * first.
     */
    public static Activity findActivity(View view) {
        Context context = view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
    /**
     * 绑定点击事件
     */
    private void bindClickListeners() {
        sendButton.setOnClickListener(this::onSendClick);
        beginButton.setOnClickListener(this::onRecordClick);
        playButton.setOnClickListener(this::onPlayClick);
        cancelButton.setOnClickListener(this::onCancelClick);
    }

    public interface SendCallback{
        void onSend(String url, int second);
    }
    public interface VoiceCallback {
        void onRecordFinished(String transcribeText, String localPath, int second);
        void onError(String message);
    }

    public void setSendCallback(SendCallback callback) {
        this.sendCallback = callback;
    }
    public void setVoiceCallBack(VoiceRecordDialog.VoiceRecordListener callback) {
        this.voiceCallback = callback;
    }

    public VoiceCommentBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors lead here, so the layout, recorder and listeners are set up however the
     * view is created.
     */
    public VoiceCommentBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Attaches the inflated layout to this view, so the child views are found from it.
        View view = LayoutInflater.from(context).inflate(R.layout.comment_record_input_layout, this, true);
        this.timeText = view.findViewById(R.id.tv_time);
        this.cancelButton = view.findViewById(R.id.tv_cancel);
        this.beginButton = view.findViewById(R.id.tv_begin);
        this.sendButton = view.findViewById(R.id.tv_send);
        playButton = view.findViewById(R.id.tv_play);
        progressBar = view.findViewById(R.id.progress_record);

        // Created once and registered again on every send click.
        uploadReceiver = new UploadBroadcastReceiver();
        initRecorder();
        bindClickListeners();
    }

    /**
     * 初始化录音机实例
     */
    private void initRecorder() {
        recorder = new VoiceRecordHelper().initWithContext(context);
        // Transcription is turned off, so the text passed to the voice listener comes from the
        // recorder as it stands.
        recorder.setAutoTranscribe(false);
        recorder.setCallback(new VoiceRecordHelper.VoiceRecordCallback() {
            @Override
            public void onRecordStart() {
                timer = new Timer();
                // Zero delay makes the first tick run at once, so recordedSeconds is already 1
                // when recording starts.
                timer.schedule(new RecordTimerTask(timer), 0, 1000);
            }

            @Override
            public void onRecordFinished(String transcribeText, String localPath) {
                if (timer != null) timer.cancel();
                // Clears the tick count the recording timer left here, so playback progress starts
                // from zero.
                playedSeconds = 0;
                progressBar.setProgress(0);
                player = new VoicePlayer(localPath);
                player.setListener(new VoicePlayer.PlayerListener() {
                    @Override
                    public void onPrepared() {
                        timer = new Timer();
                        timer.schedule(new PlayProgressTask(timer), 0, 1000);
                    }

                    @Override
                    public void onPause() {
                        if (timer != null) timer.cancel();
                    }

                    @Override
                    public void onResume() {
                        timer = new Timer();
                        timer.schedule(new PlayProgressTask(timer), 0, 1000);
                    }

                    @Override
                    public void onCompleted() {
                        playButton.setBackgroundResource(R.mipmap.ic_voice_play_begin);
                        playedSeconds = 0;
                        timer.cancel();
                    }
                });

                // Send stays disabled until a recording has finished.
                sendButton.setClickable(true);
                sendButton.setEnabled(true);

                if (voiceCallback != null) {
                    voiceCallback.onRecordFinished(transcribeText, localPath, recordedSeconds);
                }
            }

            @Override
            public void onError(String e) {
                // Cancel is disabled while recording, so it is enabled again here and the start
                // icon restored.
                beginButton.setBackgroundResource(R.mipmap.ic_voice_record_begin);
                cancelButton.setClickable(true);
                cancelButton.setEnabled(true);
                if (voiceCallback != null) {
                    voiceCallback.onError(e);
                }
            }
        });
    }

    public class UploadBroadcastReceiver extends UploadTaskReceiver{

        @Override
        public void onTaskAllComplete(List<OssResult> taskResults) {
            // Unregisters once every task has completed, so the next send click registers it
            // again.
            if(uploadReceiver!=null){
                uploadReceiver.unregister(context);
            }
        }

        @Override
        public void onTaskAllPause(List<OssResult> taskResults) {

        }

        @Override
        public void onTaskAllError(List<OssResult> taskResults) {
            // Enables Send again after a failed upload so the user can retry.
            sendButton.setClickable(true);
            sendButton.setEnabled(true);
        }

        @Override
        public void onTaskAllProgress(int progress) {
            Timber.i("onTaskAllProgress");
        }

        @Override
        public void onTaskAllSuccess(List<OssResult> taskResults) {
            if(taskResults==null|| taskResults.size()<=0){
                return;
            }

            if(player!=null){
                // Deletes the recording once the upload has succeeded.
                player.deleteFile();
            }

            if(sendCallback!=null){
                // Only the first result's URL is reported, since the bar uploads a single file.
                sendCallback.onSend(taskResults.get(0).getUrl(), recordedSeconds);
            }
        }

        @Override
        public void onTaskEachSuccess(String path, OssResult result) {

        }

        @Override
        public void onTaskEachError(String taskId, OssResult error) {

        }

        @Override
        public void onTaskEachProgress(String path, int progress) {
            Timber.i("onTaskEachProgress");
        }

        @Override
        public void onTaskEachPause(String path, OssResult result) {
            Timber.i("onTaskEachPause");
        }

        @Override
        public void onTaskStateChange(String path, int oldState, int newState) {
            Timber.i("onTaskStateChange");
        }
    }

    private String toLocalPath(String localPath){
        // Used as the upload endpoint provider, derived from the file path.
        return (MediaFileHelper.getOssEndpoint(context, localPath));
    }

    private String toRemotePath(String localPath){
        // Used as the upload bucket provider for the file.
        return (MediaFileHelper.getBucketForFile(context, localPath));
    }

    private String toCachePath(String localPath){
        // Used as the upload object key provider for the file.
        return (MediaFileHelper.buildLiveFilePath(context, localPath));
    }


    private void onSendClick(View view){

        uploadReceiver.register(context);

        // The upload runs only when the recorder has a file path. Send is disabled until the
        // upload errors or the bar is reset.
        if(!TextUtils.isEmpty(recorder.getVoiceFilePath())){
            sendButton.setClickable(false);
            sendButton.setEnabled(false);
            List<String> filePath = new ArrayList<>();
            filePath.add(recorder.getVoiceFilePath());
            // The upload runs through UploadTaskService with notifications off; results come back
            // through the registered receiver.
            OssUploadManager.with(context)
                    .setCredentialProvider(new StsCredentialsProvider()).setEndpointProvider(this::toLocalPath)
                    .setBucketProvider(this::toRemotePath)
                    .setObjectKeyProvider(this::toCachePath)
                    .setShowNotification(false)
                    .setServiceClass(UploadTaskService.class)
                    .build()
                    .upload(filePath);
        }
    }

    private void onRecordClick(View view){
        if(recorder != null){
            // A second press while recording stops it. It also cancels the tick timer, enables
            // Cancel and swaps the record button for the play button.
            if(recorder.isRecording()){
                timer.cancel();

                cancelButton.setClickable(true);
                cancelButton.setEnabled(true);

                recorder.stopRecord();

                beginButton.setVisibility(GONE);
                playButton.setVisibility(VISIBLE);
            }else{
                // The first press disables Cancel for the whole recording and switches to the stop
                // icon.
                cancelButton.setClickable(false);
                cancelButton.setEnabled(false);

                recorder.limitRecordDuration();
                beginButton.setBackgroundResource(R.mipmap.ic_voice_record_stop);
            }
        }
    }

    private void onPlayClick(View view){
        // Rapid repeat taps are ignored, so one tap cannot both pause and resume.
        if(FastClickUtil.isFastClick()){
            return;
        }

        // 0 空闲，1 播放中，2 已暂停
        if (null != player) {
            if (player.getState() == 0) {
                player.play();
                playButton.setBackgroundResource(R.mipmap.ic_voice_play_stop);
            } else if (player.getState() == 1) {
                player.pause();
                playButton.setBackgroundResource(R.mipmap.ic_voice_play_begin);
            } else if (player.getState() == 2) {
                player.resume();
                playButton.setBackgroundResource(R.mipmap.ic_voice_play_stop);
            }
        }
    }

    /**
     * Discards the recording and hides the whole bar.
     */
    private void onCancelClick(View view){
        reset();

        setVisibility(GONE);
    }

    /**
     * Returns the bar to its first state: the recorded file is deleted, a fresh recorder is made,
     * the timer is stopped, both counters are zeroed, and only the record button is shown, with
     * Send disabled.
     */
    public void reset(){
        if(player != null){
            player.deleteFile();
        }
        initRecorder();
        if(timer != null) timer.cancel();
        timeText.setText("0s");
        progressBar.setProgress(0);
        recordedSeconds = 0;
        playedSeconds = 0;

        beginButton.setVisibility(VISIBLE);
        beginButton.setBackgroundResource(R.mipmap.ic_voice_record_begin);
        playButton.setBackgroundResource(R.mipmap.ic_voice_play_begin);
        playButton.setVisibility(GONE);

        sendButton.setClickable(false);
        sendButton.setEnabled(false);
    }

    class RecordTimerTask extends TimerTask {

        private Timer timer;

        public RecordTimerTask(Timer timer) {
            this.timer = timer;
        }

        private void updateCountdown() {
            if (timeText != null) {
                // At the limit it presses the record button, which takes the stop path while
                // recording. With the limit of 60, the tick at 60s finds recordedSeconds already
                // 60 and stops.
                if(recordedSeconds >= maxRecordSeconds){
                    progressBar.setProgress(0);
                    beginButton.performClick();
                    return;
                }

                recordedSeconds++;
                timeText.setText(recordedSeconds + "s");

                if (progressBar != null) {
                    // Progress is set before the increment, so it lags one tick: after 30 ticks it
                    // shows 29/60, about 48%.
                    progressBar.setProgress((int) (((float) playedSeconds / maxRecordSeconds) * 100));
                    playedSeconds += 1;
                }
            }
        }

        @Override
        public void run() {
            // Timer runs tasks on its own thread, so view updates are posted to the UI thread.
            ThreadUtils.runOnUiThread(this::updateCountdown);
        }
    }

    class PlayProgressTask extends TimerTask {

        private Timer timer;

        public PlayProgressTask(Timer timer) {
            this.timer = timer;
        }

        private void updateProgress() {
            if (progressBar != null) {
                // Progress is a share of the recorded length: with 20 recorded seconds, the 5th
                // tick gives 5/20, which is 25%.
                playedSeconds += 1;
                progressBar.setProgress((int) (((float) playedSeconds / recordedSeconds) * 100));
                timeText.setText(playedSeconds + "s");
            }
        }

        @Override
        public void run() {
            ThreadUtils.runOnUiThread(this::updateProgress);
        }
    }
}
