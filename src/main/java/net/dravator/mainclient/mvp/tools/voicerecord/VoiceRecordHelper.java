/*
 * Records audio to a file, then either hands back the file path alone or sends the file to
 * FileTranscriberHelper and reports the transcribed text. initWithContext must run first: it
 * builds the recorder in the music directory and wires both the recorder and transcriber
 * listeners. Recording starts through limitRecordDuration and ends through stopRecord or
 * cancelRecording. With autoTranscribe on, stopRecord starts transcription, and the result arrives
 * asynchronously in the transcriber listener, which calls VoiceRecordCallback and
 * TranscribeStateListener.
 */
package net.dravator.mainclient.mvp.tools.voicerecord;

import android.content.Context;

import com.blankj.utilcode.util.StringUtils;
import com.dravator.xinhuasdk.utils.HToast;

import net.dravator.mainclient.mvp.tools.alispeech.FileTranscriberHelper;
import net.dravator.mainclient.mvp.tools.alispeech.TranscriberListenerUtils;
import net.dravator.mainclient.mvp.tools.file.StoragePaths;
import net.dravator.mainclient.mvp.tools.media.AudioRecorder;

import timber.log.Timber;

public class VoiceRecordHelper {
    //是否开启转写
    private boolean autoTranscribe = true;
    //录音文件存储路径
    private String voiceFilePath = "";
    /**
     * Stored by initWithContext but not read elsewhere in this class.
     */
    private Context context;
    //是否正在录音
    private boolean recording;
    //是否正在转写
    private boolean transcribing = false;
    private final static int DEFAULT_LEVEL = 0;
    private static int LEVEL_LIMIT = 150;
    int mode = DEFAULT_LEVEL;
    private AudioRecorder recorder;
    VoiceRecordCallback callback;
    TranscribeStateListener stateListener;

    public interface VoiceRecordCallback {
        void onRecordStart();

        void onRecordFinished(String content, String filePath);

        void onError(String error);
    }


    public interface TranscribeStateListener {
        void onTranscribeStart();

        void onTranscribeFinish();
    }


    /**
     * Null-safe; called by startTranscribe before the transcriber is asked to start.
     */
    private void notifyTranscribeStart() {
        if (stateListener != null) {
            stateListener.onTranscribeStart();
        }
    }

    /**
     * Sets the shared FileTranscriberHelper listener; it refers back to this helper's callback,
     * stateListener and voiceFilePath, so it reports for whichever helper initialized it last.
     */
    private void initTranscriber() {
        FileTranscriberHelper.getInstance().init();
        FileTranscriberHelper.getInstance().setTranscriberListener(new FileTranscriberHelper.TranscriberListener() {
            @Override
            public void onStart() {
                // The listener registers itself only once the transcriber reports a start.
                TranscriberListenerUtils.registerTranscriberListener(this);
            }

            @Override
            public void onError() {
                // On this path only a toast is shown; the callback is not notified.
                HToast.show("识别失败");
            }

            @Override
            public void onUploadFinish() {

            }

            @Override
            public void onFileTransResult(String result) {
                // onTranscribeFinish fires for every result, empty or not, before the result is
                // checked.
                if (stateListener != null) {
                    stateListener.onTranscribeFinish();
                }
                transcribing = false;
                // A non-empty result is returned with the file path that stopRecord saved; an
                // empty or null result goes to onError with that same value and shows a failure
                // toast.
                if (!StringUtils.isEmpty(result)) {
                    if (callback != null) {
                        callback.onRecordFinished(result, voiceFilePath);
                    }
                } else {
                    if (callback != null) {
                        callback.onError(result);
                    }
                    HToast.show("识别失败");
                }
            }
        });
    }

    /**
     * Stops the recorder and any transcription, then reports onError with an empty string, which
     * is how callers see a cancel.
     */
    public void cancelRecording() {
        recording = false;
        recorder.stop();
        stopTranscriber();
        if (callback != null) {
            callback.onError("");
        }
    }

    public void stopTranscriber() {
        FileTranscriberHelper.getInstance().stopFileTranscriber();
    }

    public TranscribeStateListener getStateListener() {
        return stateListener;
    }

    public String getVoiceFilePath() {
        return voiceFilePath;
    }

    /**
     * Must be called before any recording method; cancelRecording, stopRecord and
     * limitRecordDuration all use recorder.
     */
    public VoiceRecordHelper initWithContext(Context context) {
        this.context = context;
        recorder = AudioRecorder.getInstance(StoragePaths.MUSIC_DIR);
        recorder.setListener(new AudioRecorder.RecordListener() {
            @Override
            public void onRecordStarted() {
                // recording turns true only when the recorder confirms it started, not when start
                // is requested.
                VoiceRecordHelper.this.recording = true;
                if (callback != null) {
                    callback.onRecordStart();
                }
            }
        });

        initTranscriber();
        return this;
    }

    public boolean isAutoTranscribe() {
        return autoTranscribe;
    }

    public boolean isRecording() {
        return recording;
    }

    /**
     * Calling this before initWithContext throws, because recorder is still null.
     */
    public void stopRecord() {
        recording = false;
        recorder.stop();
        // The path is read after stop, so it refers to the file that was just finished.
        voiceFilePath = recorder.getOutputPath();
        Timber.i("音频报道的存储路径 voiceFilePath==" + voiceFilePath);
        // With transcription off, onRecordFinished is called at once with null content; with it
        // on, the call comes later from onFileTransResult.
        if (autoTranscribe) {
            startTranscribe();
        } else {
            if (callback != null) {
                callback.onRecordFinished(null, voiceFilePath);
            }
        }
    }

    //调用这个方法释放转写
    public void releaseTranscriber() {
        FileTranscriberHelper.getInstance().release();
    }

    public void setCallback(VoiceRecordCallback callback) {
        this.callback = callback;
    }

    public void setAutoTranscribe(boolean autoTranscribe) {
        this.autoTranscribe = autoTranscribe;
    }

    public void setStateListener(TranscribeStateListener stateListener) {
        this.stateListener = stateListener;
    }

    /**
     * Same effect as setStateListener.
     */
    public void bindStateListener(TranscribeStateListener listener) {
        stateListener = listener;
    }

    public void setRecording(boolean recording) {
        this.recording = recording;
    }

    public void setVoiceFilePath(String voiceFilePath) {
        this.voiceFilePath = voiceFilePath;
    }


    /**
     * Starts recording; the recorder's start callback then sets recording and calls onRecordStart.
     */
    public void limitRecordDuration() {
        recorder.start();
        recorder.getVolumeLevel(7);
    }

    /**
     * Uses whatever voiceFilePath holds, so stopRecord or setVoiceFilePath must have set it.
     */
    public void startTranscribe() {
        notifyTranscribeStart();
        FileTranscriberHelper.getInstance().startTranscriber(voiceFilePath);
    }
}
