/*
 * Shows a full-screen dialog that starts a voice recording when its view is first created and
 * counts the seconds on screen. It passes the transcription text, the file path and the elapsed
 * seconds to a listener. initWidget binds the views, creates a VoiceRecordHelper with this dialog
 * as state listener, and takes over the back key. The helper's onRecordStart starts a Timer whose
 * task updates the counter on the UI thread and presses the transcribe button at the limit.
 * Transcription state shows and hides the progress view. Close, back and onDestroyView each cancel
 * the timer and the recording.
 */
package net.dravator.mainclient.mvp.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.aliyun.svideo.common.utils.FastClickUtil;
import com.aliyun.svideo.common.utils.ThreadUtils;
import com.dravator.xinhuasdk.utils.HToast;

import java.util.Timer;
import java.util.TimerTask;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.tools.voicerecord.VoiceRecordHelper;
import net.dravator.mainclient.mvp.ui.widget.handphoto.SubmitProgress;

public class VoiceRecordDialog extends DialogFragment implements VoiceRecordHelper.TranscribeStateListener {

    Timer timer;
    /**
     * This is only incremented by the timer task on the UI thread. The transcribe button reads it
     * and onRecordFinished reports it.
     */
    int   recordedSeconds;
    /**
     * This is static, so the 60-second limit is shared by every instance.
     */
    private static int maxRecordSeconds = 60;
    /**
     * This is kept across view recreation so onCreateView can reuse it instead of inflating again.
     */
    protected View            rootView;
    VoiceRecordHelper recorder;
    TextView          transButton;
    TextView          recordingText;
    ImageView         closeButton;
    SubmitProgress    progressView;
    VoiceRecordListener listener;
    Context context;

    /**
     * The field is not cleared. Timer.cancel may be called repeatedly, so the close, back and
     * destroy paths can all call this.
     */
    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
        }
    }

    private void setupKeyListener() {
        // Being non-cancelable disables the default back handling. The key listener below does it
        // by hand so the recording is cancelled first, and it returns true to consume the key.
        setCancelable(false);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (recorder != null) {
                        recorder.cancelRecording();
                    }
                    cancelTimer();
                    dismiss();
                    return true;
                }
                return false;
            }
        });
    }

    private void startRecording() {
        // A new helper is created for each recording. initWithContext returns the helper, which
        // allows the chained calls.
        recorder = new VoiceRecordHelper().initWithContext(getActivity());
        recorder.setStateListener(this);
        recorder.setCallback(new VoiceRecordHelper.VoiceRecordCallback() {
            @Override
            public void onRecordStart() {
                // The timer starts only when the helper reports that recording began, so the count
                // matches real recording time. A delay of 0 makes the first tick show "0s" at
                // once.
                timer = new Timer();
                timer.schedule(new RecordTimerTask(timer), 0, 1000);
            }

            @Override
            public void onRecordFinished(String transcribeText, String recordPath) {
                if (listener != null) {
                    listener.onRecordFinished(transcribeText,recordPath,recordedSeconds);
                }
            }

            @Override
            public void onError(String error) {
                if(listener!=null){
                    listener.onError(error);
                }
            }
        });
        recorder.limitRecordDuration();
    }


    public static VoiceRecordDialog newInstance(){
        VoiceRecordDialog fragment = new VoiceRecordDialog();
        return fragment;
    }



    /**
     * initViews must run first so that transButton and recordingText exist before any recorder
     * callback or timer tick uses them.
     */
    public void initWidget(Bundle savedInstanceState){
        initViews();
        startRecording();
        setupKeyListener();
    }

    /** Transcription running: the progress view is shown. */
    @Override
    public void onTranscribeStart() {
        showProgress();
    }

    /** Transcription done (result or failure): the progress view is hidden. */
    @Override
    public void onTranscribeFinish() {
        hideProgress();
    }

    /**
     * This is null-guarded because transcription callbacks can arrive when the progress view is
     * not bound.
     */
    public void showProgress() {
        if(progressView!=null){
            progressView.setVisibility(View.VISIBLE);
        }
    }

    public void hideProgress() {
        if(progressView!=null){
            progressView.setVisibility(View.GONE);
        }
    }
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.user_my_dialog);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the first call inflates and starts recording. Later calls detach the kept view from
        // its old parent, since a view can have only one parent. They do not start a new
        // recording.
        if(rootView == null){
            rootView = inflater.inflate(R.layout.dialog_voice_record,container);
            initWidget(savedInstanceState);
        }else{
            if(rootView.getParent()!=null){
                ((ViewGroup)rootView.getParent()).removeView(rootView);
            }
        }
        return rootView;
    }



    @Override
    public void onDestroyView() {
        // The timer is stopped before the recorder is torn down, so no tick can auto-press the
        // button against a released recorder.
        cancelTimer();
        if(recorder!=null){
            if(recorder.isRecording()){
                recorder.cancelRecording();
            }
            recorder.releaseTranscriber();
        }
        super.onDestroyView();
    }



    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // safety check
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window != null){
            // Both dimensions are set in onStart, after the dialog window exists, so the dialog
            // fills the screen.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    public void initViews(){
        recordingText = rootView.findViewById(R.id.tv_recording);
        transButton = rootView.findViewById(R.id.tv_trans);
        progressView = rootView.findViewById(R.id.view_progress);
        transButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // Rapid repeat taps are ignored.
                    if (FastClickUtil.isFastClick()) {
                        return;
                    }
                    // The button is disabled and the timer cancelled, which freezes
                    // recordedSeconds at the value that is reported.
                    transButton.setEnabled(false);
                    cancelTimer();
                    // The counter becomes 1 on the first tick at 0 s. A tap at about 4.5 s
                    // therefore sees 5 and is rejected, while a tap at about 5.5 s sees 6 and
                    // proceeds.
                    if(recordedSeconds <= 5){
                        HToast.show("录制时间最少5秒");
                        recorder.cancelRecording();
                        return;
                    }
                    recorder.stopRecord();
            }
        });
        closeButton = rootView.findViewById(R.id.iv_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recorder != null) {
                    recorder.cancelRecording();
                }
                cancelTimer();
                dismiss();
            }
        });
    }

    /**
     * 录音计时任务
     */
    class RecordTimerTask extends TimerTask {
        private Timer timer;

        public RecordTimerTask(Timer timer) {
            this.timer = timer;
        }

        @Override
        public void run() {
            // TimerTask runs on the Timer's own thread, so the view work is posted to the UI
            // thread.
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (recordingText != null) {
                        recordingText.setText("正在录入..."+recordedSeconds+"s");
                        // At the limit the counter stays at 60 and the tap path runs. That path
                        // cancels the timer and stops the recording, so 60 is reported.
                        if(recordedSeconds >= maxRecordSeconds && transButton != null){
                            transButton.performClick();
                        }else {
                            recordedSeconds++;
                        }
                    }
                }
            });
        }
    }


    public void setListener(VoiceRecordListener listener) {
        this.listener = listener;
    }

    /**
     * recordTime is the dialog's seconds counter, not a duration read from the file.
     */
    public static interface VoiceRecordListener{
        void onRecordFinished(String transcribeText,String recordPath, int recordTime);
        void onError(String error);
    }
}
