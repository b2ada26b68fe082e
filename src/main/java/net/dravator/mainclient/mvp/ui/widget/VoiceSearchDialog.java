/*
 * A dialog anchored to the bottom of the screen for press-and-hold voice search. Construction sets
 * up the window and views and requests the microphone permission; the first time, an explanatory
 * dialog is shown before the request. Once the permission is granted, the shared
 * SpeechRecognizerHelper is initialised and this dialog becomes its listener. Touches on the
 * speech button drive four states: pressing starts recognition, dragging above the hold area
 * switches to cancel, and a long enough release ends it. After a 500 ms delay the release delivers
 * the latest recognized text and dismisses; otherwise it shows an error for no network, no
 * permission or a press under one second. Recognizer callbacks update the recognized text, and an
 * error moves the dialog to the stopped state.
 */
package net.dravator.mainclient.mvp.ui.widget;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.tools.alispeech.RecognizerListenerUtils;
import net.dravator.mainclient.mvp.tools.alispeech.SpeechRecognizerHelper;
import net.dravator.mainclient.mvp.ui.widget.dialog.MessageDialog;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.utils.SpUtils;

public class VoiceSearchDialog extends Dialog implements View.OnTouchListener, SpeechRecognizerHelper.RecognizerListener {
    public static final int STATE_IDLE = 0;
    public static final int STATE_SPEAKING = 1;
    public static final int STATE_CANCEL_PENDING = 2;
    public static final int STATE_STOPPED = 3;
    /**
     * Error codes used only to pick the stopped-state message in applyStateView. Any other value
     * falls through to the "did not hear clearly" text.
     */
    public static final int ERROR_NETWORK = 16;
    public static final int ERROR_MIC_UNAVAILABLE = 17;
    public static final int ERROR_NO_SPEECH = 18;
    private Window window;
    RelativeLayout emptyRoot;
    LinearLayout cancelRoot;
    RelativeLayout voiceInputRoot;
    ImageView dismissButton;
    ImageView speechButton;
    ImageView loadingImage;
    TextView operationHint;
    TextView resultText;
    View holdTouchArea;
    String recognizedText = "";
    private RxPermissions permissions;
    private boolean hasRecordPermission;
    private Context context;
    private VoiceResultCallback resultListener;
    private Animation loadingAnimation;
    private int state = STATE_IDLE;
    private int previousState = STATE_IDLE;
    private int lastError = ERROR_NO_SPEECH;
    /**
     * Screen Y of the hold area's top edge, captured on each press; the finger moving above it
     * means cancel.
     */
    private int touchStartY;
    /**
     * Time of the latest press. The delayed delivery also uses it to tell whether a newer press
     * has started since release.
     */
    private long pressTime = 0;
    /**
     * Last state drawn during the current gesture, so move events redraw only when the state
     * actually changes.
     */
    int displayedState = STATE_IDLE;

    public VoiceSearchDialog(@NonNull Context context) {
        this(context, R.style.user_my_dialog);
    }

    public VoiceSearchDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initViews();
    }

    private void updateStateView(int s) {
        // Always passes ERROR_NO_SPEECH, so a stopped state drawn through this method shows the
        // "did not hear clearly" message.
        applyStateView(s, ERROR_NO_SPEECH);
    }

    private void applyStateView(int s, int error) {
        switch (s) {
            case STATE_IDLE:
                resultText.setText("按住说话");
                resultText.setTextColor(Color.parseColor("#999999"));
                resultText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                operationHint.setText("");
                speechButton.setImageResource(R.mipmap.ic_search_btn_right);
                cancelRoot.setVisibility(View.INVISIBLE);
                stopLoadingAnimation();
                break;
            case STATE_SPEAKING:
                // setState records the old state before switching. Returning from cancel pending
                // therefore keeps the partial text, while a fresh press, coming from idle or
                // stopped, clears it.
                if (previousState == STATE_IDLE || previousState == STATE_STOPPED) {
                    resultText.setText("");
                }
                resultText.setTextColor(Color.parseColor("#1C1C1C"));
                resultText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                operationHint.setText("松开结束,上滑取消");
                speechButton.setImageResource(R.mipmap.ic_voice_btn_ing);
                cancelRoot.setVisibility(View.INVISIBLE);
                startLoadingAnimation();
                break;
            case STATE_CANCEL_PENDING:
                // Cancel pending leaves resultText as it was, so the partial result stays visible
                // behind the cancel overlay.
                operationHint.setText("松开结束,上滑取消");
                speechButton.setImageResource(R.mipmap.ic_search_btn_right);
                cancelRoot.setVisibility(View.VISIBLE);
                stopLoadingAnimation();
                break;
            case STATE_STOPPED:
                resultText.setTextColor(Color.parseColor("#999999"));
                resultText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                if (error == ERROR_NETWORK) {
                    resultText.setText("网络无法连接");
                    operationHint.setText("请查看网络连接或稍后重试");
                    speechButton.setImageResource(R.mipmap.ic_search_btn_dark);
                    cancelRoot.setVisibility(View.INVISIBLE);
                    stopLoadingAnimation();
                } else if (error == ERROR_MIC_UNAVAILABLE) {
                    resultText.setText("麦克风不可用");
                    operationHint.setText("请允许“云帆新闻”访问您的麦克风");
                    speechButton.setImageResource(R.mipmap.ic_search_btn_dark);
                    cancelRoot.setVisibility(View.INVISIBLE);
                    stopLoadingAnimation();
                } else {
                    resultText.setText("抱歉，我没听清楚");
                    operationHint.setText("请说话大声点或换个安静的环境重新试试");
                    speechButton.setImageResource(R.mipmap.ic_search_btn_right);
                    cancelRoot.setVisibility(View.INVISIBLE);
                    stopLoadingAnimation();
                }
                break;
            default:
                // Unknown states are drawn the same way as idle.
                resultText.setText("按住说话");
                resultText.setTextColor(Color.parseColor("#999999"));
                resultText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                operationHint.setText("");
                speechButton.setImageResource(R.mipmap.ic_search_btn_right);
                cancelRoot.setVisibility(View.INVISIBLE);
                stopLoadingAnimation();
                break;
        }
    }

    private void initViews() {
        window = this.getWindow();
        // The window is bottom-anchored, full width and as tall as its content, and has its
        // padding removed.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_anim);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        // The content must be set on the window before the findViewById calls below, which look up
        // views inside it.
        window.setContentView(R.layout.search_voice_board);
        // The request starts before the views are found. The permission result only touches the
        // recognizer and the flags, never the views.
        requestPermissionIfNeeded();
        emptyRoot = findViewById(R.id.rl_empty_root);
        cancelRoot = findViewById(R.id.ll_speechCancleRoot);
        voiceInputRoot = findViewById(R.id.rl_voiceInputRoot);
        dismissButton = findViewById(R.id.iv_dismissVoiceBoard);
        speechButton = findViewById(R.id.iv_speechBtn);
        loadingImage = findViewById(R.id.iv_speechLoding);
        operationHint = findViewById(R.id.tv_speechOperationHint);
        resultText = findViewById(R.id.tv_speechResult);
        holdTouchArea = findViewById(R.id.hold_touch_area);
        speechButton.setOnTouchListener(this);
        dismissButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        loadingAnimation = AnimationUtils.loadAnimation(context, R.anim.speech_loading);
        loadingAnimation.setInterpolator(new LinearInterpolator());
    }

    private void requestPermissionIfNeeded() {
        // The flag defaults to true and is cleared after the first permission answer. The
        // explanation dialog therefore appears only on first use while the permission is missing;
        // otherwise the request goes out directly.
        boolean w = SpUtils.getBoolean(getContext(), "FIRST_RECORD_AUDIO_AUTHORITY", true);
        boolean isAudioGranted = PermissionUtils.isGranted(Manifest.permission.RECORD_AUDIO);
        if (w && !isAudioGranted) {
            MessageDialog dialog = new MessageDialog(getContext(),
                    DensityUtils.dp2px(getContext(), 10F));
            dialog.setContent(getContext().getString(R.string.cozy_tips), getContext().getString(R.string.audio_input_permissions), getContext().getString(R.string.sure));
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.setListener(() -> {
                onPermissionDialogConfirmed();
            });
            dialog.show();
        } else {
            requestRecordPermission();
        }
    }

    private void onPermissionDialogConfirmed() {
        requestRecordPermission();
    }

    private void requestRecordPermission() {
        // The context is cast to Activity, so building the dialog from a non-Activity context
        // fails here.
        permissions = new RxPermissions((Activity) context);
        permissions.request(Manifest.permission.RECORD_AUDIO)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) {
                        // The flag is cleared whether the permission is granted or refused, so the
                        // explanation dialog is shown at most once.
                        SpUtils.putBoolean(getContext(), "FIRST_RECORD_AUDIO_AUTHORITY", false);
                        if (granted) {
                            hasRecordPermission = true;
                            SpeechRecognizerHelper.getInstance().init();
                            // From here on, onResult and onerror from the shared recognizer reach
                            // this dialog.
                            SpeechRecognizerHelper.getInstance().setRecognizerListener(VoiceSearchDialog.this);
                        } else {
                            hasRecordPermission = false;
                        }
                    }
                });
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public VoiceResultCallback getResultListener() {
        return resultListener;
    }

    public void setResultListener(VoiceResultCallback s) {
        resultListener = s;
    }

    public void release2() {
        // Releases the shared recognizer. dismiss does not do this, so the caller decides when it
        // happens.
        SpeechRecognizerHelper.getInstance().release();
    }

    @Override
    public void show() {
        // Each time the dialog opens, it is reset to idle so that an earlier error or result
        // screen is not shown again.
        setState(STATE_IDLE);
        updateStateView(state);
        super.show();
    }

    private void setState(int s) {
        previousState = state;
        state = s;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Without the permission, a press shows "microphone unavailable" and recognition
                // never starts.
                if (!hasRecordPermission) {
                    SpeechRecognizerHelper.getInstance().stop();
                    setState(STATE_STOPPED);
                    lastError = ERROR_MIC_UNAVAILABLE;
                    applyStateView(state, lastError);
                    return true;
                }
                // The idle look is drawn first, which also stops any running animation, before
                // switching to speaking.
                updateStateView(STATE_IDLE);
                pressTime = System.currentTimeMillis();
                setState(STATE_SPEAKING);
                displayedState = state;
                updateStateView(state);
                int[] location = new int[2];
                // location[1] is the hold area's top on screen. Example: with the top at 1500, a
                // finger at raw Y 1420 gives cancel pending, and a finger at 1550 gives speaking
                // again.
                holdTouchArea.getLocationOnScreen(location);
                touchStartY = location[1];
                SpeechRecognizerHelper.getInstance().startDialog();
                // Text is cleared when a press starts; onResult accepts new results only while the
                // state is speaking.
                recognizedText = "";
                return true;
            }
            case MotionEvent.ACTION_MOVE:
                // Moves arriving after a stop, or without a started press, are consumed but
                // ignored.
                if (state != STATE_SPEAKING && state != STATE_CANCEL_PENDING) {
                    return true;
                }
                if (event.getRawY() < touchStartY) {
                    setState(STATE_CANCEL_PENDING);
                } else {
                    setState(STATE_SPEAKING);
                }
                if (displayedState != state) {
                    updateStateView(state);
                    displayedState = state;
                }
                return true;
            case MotionEvent.ACTION_UP: {
                long time = System.currentTimeMillis();
                // Network is checked first, so "no network" takes precedence over the permission
                // and short-press messages.
                if (!DensityUtils.isNetworkConnected(context)) {
                    SpeechRecognizerHelper.getInstance().stop();
                    setState(STATE_STOPPED);
                    lastError = ERROR_NETWORK;
                    applyStateView(state, lastError);
                    return true;
                }
                if (!hasRecordPermission) {
                    SpeechRecognizerHelper.getInstance().stop();
                    setState(STATE_STOPPED);
                    lastError = ERROR_MIC_UNAVAILABLE;
                    applyStateView(state, lastError);
                    return true;
                }
                long pressDuration = time - pressTime;
                // Example: pressed at 10000 ms and released at 10800 ms gives 800, under 1000, so
                // the "did not hear clearly" message shows. This check also runs when the release
                // happens in cancel pending.
                if (pressDuration < 1000) {
                    SpeechRecognizerHelper.getInstance().stop();
                    setState(STATE_STOPPED);
                    lastError = ERROR_NO_SPEECH;
                    applyStateView(state, lastError);
                    return true;
                }
                // The state stays speaking for 500 ms after the stop, so late results can still
                // arrive through onResult before the text is delivered.
                if (state == STATE_SPEAKING) {
                    SpeechRecognizerHelper.getInstance().stop();
                    final long releasedPressTime = pressTime;
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The delivery is dropped if a newer press has started (pressTime
                            // changed) or the state has left speaking, for example after onerror.
                            if (state != STATE_SPEAKING || pressTime != releasedPressTime) {
                                return;
                            }
                            setState(STATE_IDLE);
                            updateStateView(state);
                            // Only non-empty text is delivered and closes the dialog; empty text
                            // leaves it open in idle.
                            if (resultListener != null && !StringUtils.isEmpty(recognizedText)) {
                                resultListener.onVoiceResult(recognizedText);
                                dismiss();
                            }
                        }
                    }, 500);
                } else if (state == STATE_CANCEL_PENDING) {
                    // In this branch the recognized text is discarded and not delivered.
                    SpeechRecognizerHelper.getInstance().stop();
                    // The view and the state both return to idle.
                    setState(STATE_IDLE);
                    updateStateView(state);
                }
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
                // A system-cancelled gesture stops recognition in the same way an upward cancel
                // does.
                if (state == STATE_SPEAKING || state == STATE_CANCEL_PENDING) {
                    SpeechRecognizerHelper.getInstance().stop();
                    setState(STATE_IDLE);
                    updateStateView(state);
                }
                return true;
            default:
                // Other actions are not consumed and trigger no stop.
                return false;
        }
    }

    @Override
    public void onResult(String s) {
        // Results are dropped once the state has left speaking, for example after a cancel or an
        // error; results arriving in the 500 ms window after release are still taken.
        if (s == null || state != STATE_SPEAKING) return;
        new StringBuilder().append("onResult：").append(s);
        recognizedText = s;
        resultText.setText(s);
    }

    @Override
    public void onNuiAudioRMSChanged(int i) {
        // Passes the audio level together with this dialog to RecognizerListenerUtils.
        RecognizerListenerUtils.attachRecognizerListener(this, i);
    }

    @Override
    public void onerror(String s) {
        // Clearing the text and moving to stopped also makes any pending delayed delivery return
        // early.
        recognizedText = "";
        // The network state only decides which stopped message appears; both paths stop the
        // recognizer.
        if (!DensityUtils.isNetworkConnected(context)) {
            SpeechRecognizerHelper.getInstance().stop();
            setState(STATE_STOPPED);
            lastError = ERROR_NETWORK;
            applyStateView(state, lastError);
            return;
        }
        SpeechRecognizerHelper.getInstance().stop();
        setState(STATE_STOPPED);
        lastError = ERROR_NO_SPEECH;
        applyStateView(state, lastError);
    }

    private void startLoadingAnimation() {
        // The loading image is visible only while its animation runs; stopLoadingAnimation hides
        // it again.
        loadingImage.setVisibility(View.VISIBLE);
        loadingImage.startAnimation(loadingAnimation);
    }

    private void stopLoadingAnimation() {
        loadingImage.setVisibility(View.INVISIBLE);
        loadingImage.clearAnimation();
    }

    /**
     * Receives the non-empty recognized text right before the dialog dismisses itself.
     */
    public interface VoiceResultCallback {
        void onVoiceResult(String text);
    }
}
