/*
 * A bottom bar that switches between a text-entry mode and a hold-to-talk speech mode, and
 * forwards what the user typed or said to registered listeners. Holding the speech button lazily
 * inflates an overlay into the host's root layout and starts the shared SpeechRecognizerHelper. An
 * integer state then changes through touch moves, recognizer callbacks and release. On release,
 * the last recognized text is previewed to the listener and sent to AssistantRequester as a
 * search, and a non-empty answer comes back through onSpeechResult. This bar initializes the
 * recognizer only once record-audio permission is granted, releases it on detach and initializes
 * it again on re-attach. The host must call setActivity_layoutRootView before the first press, or
 * no overlay appears.
 */
package net.dravator.mainclient.mvp.ui.assisant.widget;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.dravator.xinhuasdk.utils.ClientLabelUtils;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.utils.SpUtils;

import io.reactivex.functions.Consumer;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.app.utils.LocationUtils;
import net.dravator.mainclient.mvp.tools.alispeech.SpeechRecognizerHelper;
import net.dravator.mainclient.mvp.ui.search.engine.AssistantRequester;
import net.dravator.mainclient.mvp.ui.widget.dialog.MessageDialog;

/**
 * <p>@description：语音助理</p>
 */
public class AssistantBar extends RelativeLayout implements View.OnClickListener, SpeechRecognizerHelper.RecognizerListener {
    /**
     * Values for state and previousState. Each show*Error method acts only when state already
     * holds its matching value, so callers assign state first.
     */
    private final int stateIdle = 0;
    private final int statePressed = 1;
    private final int stateSending = 2;
    private final int stateCancel = 3;
    private final int stateRecognizeFail = 4;
    private final int stateTooShort = 5;
    private final int stateNetworkError = 6;
    private final int stateMicError = 7;
    final int retryLimit = 2;
    private final float maxVolume = 100.0f;
    private Context context;
    private LinearLayout inputBar;
    private ImageView inputBarStatusIcon;
    private EditText inputEditor;
    private LinearLayout speechBar;
    private ImageView speechBarStatusIcon;
    private Button speechBarStatusButton;
    private RelativeLayout.LayoutParams contentLayoutParams;
    private BarMode mode = BarMode.MODE_INPUT;
    private OnInputMessageSendListener inputMessageSendListener;
    private OnSpeechResultSendListener speechResultSendListener;
    /**
     * Host layout that receives the speech overlay. While it is null, ensureViews does nothing and
     * presses on the speech button are not handled.
     */
    private RelativeLayout activityRootView;
    /**
     * Speech overlay, inflated on the first handled press and kept afterwards. The show and hide
     * helpers null-check it because nothing exists before that press.
     */
    View contentView;
    View holdTouchArea;
    /**
     * Screen y of the hold touch area's top edge; a move whose raw y is above it counts as cancel.
     * It stays 0 until captureTouchY's first delayed read, so during the first 500 ms every move
     * counts as pressed.
     */
    private int holdAreaTop;
    private OnBarPressedListener barPressedListener;
    private CardView speechCard;

    /**
     * Set on each ACTION_DOWN; isShortPress measures how long the press lasted from this time.
     */
    private long lastPressTime = 0;
    private int state = 0;
    /**
     * Last state whose UI was drawn during moves, so the panels are swapped only when the finger
     * crosses the cancel line, not on every move.
     */
    private int previousState = 0;
    private RxPermissions rxPermissions;

    /**
     * Holds the latest permission answer. recognizerReleased is set by onDetachedFromWindow so
     * that onAttachedToWindow knows to initialize the shared recognizer again.
     */
    private boolean hasRecordPermission;
    private boolean recognizerReleased;
    /**
     * Sixteen volume icons, lowest first; updateVolume maps a 0–100 level onto an index in this
     * array.
     */
    private int[] volumeIcons = new int[]{
            R.mipmap.speech_volume_1,
            R.mipmap.speech_volume_2,
            R.mipmap.speech_volume_3,
            R.mipmap.speech_volume_4,
            R.mipmap.speech_volume_5,
            R.mipmap.speech_volume_6,
            R.mipmap.speech_volume_7,
            R.mipmap.speech_volume_8,
            R.mipmap.speech_volume_9,
            R.mipmap.speech_volume_10,

            R.mipmap.speech_volume_11,
            R.mipmap.speech_volume_12,
            R.mipmap.speech_volume_13,
            R.mipmap.speech_volume_14,
            R.mipmap.speech_volume_15,
            R.mipmap.speech_volume_16,
    };
    View speechResetArea;
    View cancelTipsLayout;
    View speechResultLayout;
    TextView speechResultText;
    ImageView speechVolume;
    ImageView speechLoading;
    View errorTipsLayout;
    TextView errorTipsTitle;
    TextView errorTipsDetail;
    /**
     * True only until the first captureTouchY, which delays its first read of the hold area's
     * position.
     */
    boolean needsPositionCapture = true;
    private Animation loadingAnimation;
    /**
     * Latest recognizer text, kept for sending. Cleared on each press and on any recognizer error.
     */
    String recognizedText = "";
    private String partialText = "";
    private String finalText = "";
    /**
     * Created on the thread that builds the view, so posted volume updates run on that thread's
     * looper.
     */
    private Handler handler = new Handler();
    /**
     * Returns false for every event, so the overlay's normal click handling still runs.
     */
    private IdleTouchListener touchListener = new IdleTouchListener();

    public AssistantBar(Context context) {
        this(context, null);
    }

    public AssistantBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The id is set before initViews so that the ABOVE rule in contentLayoutParams refers to this
     * bar. Starting in input mode shows the input bar and opens the soft keyboard.
     */
    public AssistantBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setId(R.id.assistantBar);
        initViews();
        applyMode(BarMode.MODE_INPUT, true);
    }

    /**
     * The context must be an Activity, because RxPermissions is built from it. The first-request
     * flag is cleared whatever the answer, so later checks skip the explanation dialog. On grant,
     * the shared recognizer is initialized and this bar becomes its listener.
     */
    private void requestRecordPermission() {
        rxPermissions = new RxPermissions((Activity) context);
        rxPermissions.request(Manifest.permission.RECORD_AUDIO).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) {
                SpUtils.putBoolean(getContext(), "FIRST_RECORD_AUDIO_AUTHORITY", false);
                if (aBoolean) {
                    hasRecordPermission = true;
                    SpeechRecognizerHelper.getInstance().init();
                    SpeechRecognizerHelper.getInstance().setRecognizerListener(AssistantBar.this);
                } else {
                    hasRecordPermission = false;
                }
            }
        });
    }

    /**
     * Returns the overlay to an empty listening view: result panel shown, lowest volume icon, idle
     * state, cleared texts and no spinner. Does nothing before the overlay is inflated.
     */
    private void resetState() {
        if (contentView == null) {
            return;
        }
        showResultLayout();
        speechVolume.setImageResource(volumeIcons[0]);
        state = stateIdle;
        speechResultText.setText("");
        partialText = "";
        finalText = "";
        stopLoading();
    }

    /**
     * Shows exactly one of the two bars. Going to input mode also stops recognition and hides the
     * overlay.
     */
    private void updateBarVisibility() {
        inputBar.setVisibility(GONE);
        speechBar.setVisibility(GONE);
        if (mode == BarMode.MODE_INPUT) {
            inputBar.setVisibility(VISIBLE);
            stopAndHide();
        } else {
            speechBar.setVisibility(VISIBLE);
        }
    }

    public void onStop() {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // On the first attach recognizerReleased is false, so initialization is left to
        // requestRecordPermission.
        if (hasRecordPermission && recognizerReleased) {
            recognizerReleased = false;
            SpeechRecognizerHelper.getInstance().init();
            SpeechRecognizerHelper.getInstance().setRecognizerListener(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears the listener before releasing, and flags the release for the next attach.
        if (hasRecordPermission) {
            SpeechRecognizerHelper.getInstance().setRecognizerListener(null);
            releaseRecognizer();
            recognizerReleased = true;
        }
    }

    /**
     * Hides all three overlay panels. Each show* helper calls this first, so only one panel is
     * visible at a time.
     */
    private void hideTips() {
        if (cancelTipsLayout != null) {
            cancelTipsLayout.setVisibility(GONE);
        }
        if (speechResultLayout != null) {
            speechResultLayout.setVisibility(GONE);
        }
        if (errorTipsLayout != null) {
            errorTipsLayout.setVisibility(GONE);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupHoldTouch() {
        if (speechBarStatusButton == null) {
            return;
        }
        // All press, drag and release handling of the speech button goes through onHoldTouch.
        speechBarStatusButton.setOnTouchListener((view, motionEvent) -> onHoldTouch(view, motionEvent));
    }

    /**
     * Makes the overlay visible if it is hidden, then leaves only the cancel hint showing.
     */
    private void showCancelTips() {
        if (contentView != null && contentView.getVisibility() != VISIBLE) {
            showContent();
        }
        hideTips();
        if (cancelTipsLayout != null) {
            cancelTipsLayout.setVisibility(VISIBLE);
        }
    }

    private void showContent() {
        if (contentView != null) {
            contentView.setVisibility(VISIBLE);
        }
    }

    private void showErrorLayout() {
        if (contentView != null && contentView.getVisibility() != VISIBLE) {
            showContent();
        }
        hideTips();
        if (errorTipsLayout != null) {
            errorTipsLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * Also called from resetState, so each new press starts on the result panel.
     */
    private void showResultLayout() {
        if (contentView != null && contentView.getVisibility() != VISIBLE) {
            showContent();
        }
        hideTips();
        if (speechResultLayout != null) {
            speechResultLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * Swaps the volume icon for the spinning loader. These views are used without null checks, so
     * ensureViews must already have run.
     */
    private void startLoading() {
        errorTipsLayout.setVisibility(GONE);
        cancelTipsLayout.setVisibility(INVISIBLE);
        speechVolume.setVisibility(INVISIBLE);
        speechLoading.setVisibility(VISIBLE);

        speechLoading.startAnimation(loadingAnimation);
    }

    /**
     * Reverses startLoading; resetState also calls it on every press.
     */
    private void stopLoading() {
        speechVolume.setVisibility(VISIBLE);
        speechLoading.setVisibility(INVISIBLE);
        speechLoading.clearAnimation();
    }

    private void showNetworkError() {
        if (state == stateNetworkError) {
            showErrorLayout();
            errorTipsTitle.setText("网络无法连接");
            errorTipsDetail.setText("请检查网络链接或稍后重试");
        }
    }

    private void showMicError() {
        if (state == stateMicError) {
            showErrorLayout();
            errorTipsTitle.setText("麦克风不可用");
            errorTipsDetail.setText("请允许“示例应用”访问您的麦克风");
        }
    }

    /**
     * Used for stateTooShort, which onerror sets when the network is up.
     */
    private void showNotHeardError() {
        if (state == stateTooShort) {
            showErrorLayout();
            errorTipsTitle.setText("抱歉,我没听清楚");
            errorTipsDetail.setText("请说话大声点或换一个安静的环境重新试试");
        }

    }

    /**
     * Same text as showNotHeardError, but for a press shorter than one second, where isShortPress
     * has set stateRecognizeFail.
     */
    private void showNotHeardErrorForShortPress() {
        if (state == stateRecognizeFail) {
            showErrorLayout();
            errorTipsTitle.setText("抱歉,我没听清楚");
            errorTipsDetail.setText("请说话大声点或换一个安静的环境重新试试");
        }

    }

    class IdleTouchListener implements OnTouchListener {

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            return false;
        }

    }

    /**
     * Inflates the overlay into the host root view on first use and looks up each group of child
     * views once, starting every panel hidden. Later calls find all fields set and do nothing.
     * Without a root view it returns before inflating, leaving contentView null.
     */
    private void ensureViews() {
        if (activityRootView == null) {
            return;
        }
        if (contentView == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.layout_assistant_content, null, false);
            // Attaching a click listener makes the overlay clickable, so taps on it are consumed
            // instead of reaching views underneath.
            contentView.setOnTouchListener(touchListener);
            contentView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            activityRootView.addView(contentView, contentLayoutParams);
        }
        if (speechResetArea == null) {
            speechResetArea = contentView.findViewById(R.id.speech_reset_area);
            // Tapping the reset area only hides the overlay; it does not stop the recognizer.
            speechResetArea.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    hideContent();
                }
            });
        }
        if (cancelTipsLayout == null) {
            cancelTipsLayout = contentView.findViewById(R.id.cancel_tips_layout);
            cancelTipsLayout.setVisibility(GONE);
        }
        if (speechResultLayout == null) {
            speechResultLayout = contentView.findViewById(R.id.speech_result_layout);
            speechResultText = contentView.findViewById(R.id.speech_result_text);
            speechVolume = contentView.findViewById(R.id.speech_volume);
            speechLoading = contentView.findViewById(R.id.speech_loading);
            speechResultLayout.setVisibility(GONE);
        }
        if (errorTipsLayout == null) {
            errorTipsLayout = contentView.findViewById(R.id.error_tips);
            errorTipsTitle = contentView.findViewById(R.id.error_tips_title);
            errorTipsDetail = contentView.findViewById(R.id.error_tips_detail);
            errorTipsLayout.setVisibility(GONE);
        }
        if (holdTouchArea == null) {
            holdTouchArea = contentView.findViewById(R.id.hold_touch_area);
            holdTouchArea.setVisibility(VISIBLE);
        }
    }

    /**
     * Used when a press is released in the cancel zone, and when switching to input mode.
     */
    private void stopAndHide() {
        SpeechRecognizerHelper.getInstance().stop();
        hideContent();
    }

    private void releaseRecognizer() {
        SpeechRecognizerHelper.getInstance().release();
    }

    private void hideContent() {
        if (contentView != null) {
            contentView.setVisibility(GONE);
        }
    }

    /**
     * Drops the card's shadow from 1.5dp to 0.5dp while the button is held, which gives a pressed
     * look. Skipped if the card was not found.
     */
    private void setSpeechPressUi(boolean pressed) {
        if (speechCard == null) {
            return;
        }
        if (pressed) {
            speechCard.setCardElevation(DensityUtils.dpToPx(context, 0.5f));
        } else {
            speechCard.setCardElevation(DensityUtils.dpToPx(context, 1.5f));
        }
    }

    /**
     * Wires both bars, the editor's send action and the hold touch, then starts the permission
     * flow, all from inside the constructor.
     */
    private void initViews() {
        loadingAnimation = AnimationUtils.loadAnimation(context, R.anim.speech_loading);
        LinearInterpolator mLiniterpolator = new LinearInterpolator();
        // A linear interpolator keeps the loader spinning at a constant speed.
        loadingAnimation.setInterpolator(mLiniterpolator);

        View layoutView = LayoutInflater.from(context).inflate(R.layout.layout_v4_assistant_bar, this, true);

        inputBar = layoutView.findViewById(R.id.assistant_input_bar);
        inputBarStatusIcon = layoutView.findViewById(R.id.assistant_input_bar_status_icon);
        inputEditor = layoutView.findViewById(R.id.assistant_speech_bar_editor);

        speechBar = layoutView.findViewById(R.id.assistant_speech_bar);
        speechBarStatusIcon = layoutView.findViewById(R.id.assistant_speech_bar_status_icon);
        speechBarStatusButton = layoutView.findViewById(R.id.assistant_speech_bar_status_btn);

        setupHoldTouch();
        speechCard = layoutView.findViewById(R.id.card_speech_shape);
        setSpeechPressUi(false);

        // Fills the root view and is placed above the view with id R.id.assistantBar, which is
        // this bar, so the overlay ends at the bar's top edge.
        contentLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        contentLayoutParams.addRule(RelativeLayout.ABOVE, R.id.assistantBar);

        inputBarStatusIcon.setOnClickListener(this);
        speechBarStatusIcon.setOnClickListener(this);
        inputEditor.setImeOptions(EditorInfo.IME_ACTION_SEND);
        inputEditor.setOnEditorActionListener(new SendOnEditorActionListener());

        checkPermission();
    }

    /**
     * On the very first check with the permission missing, a non-cancelable explanation dialog is
     * shown, and the system request is made only from its confirm listener. Otherwise the request
     * is made at once, even when the permission is already granted. That request is the path that
     * initializes the recognizer.
     */
    private void checkPermission() {
        boolean isFirst = SpUtils.getBoolean(getContext(), "FIRST_RECORD_AUDIO_AUTHORITY", true);
        boolean granted = PermissionUtils.isGranted(Manifest.permission.RECORD_AUDIO);
        if (isFirst && !granted) {
            MessageDialog messageDialog = new MessageDialog(getContext(), DensityUtils.dp2px(getContext(), 10));
            messageDialog.setContent(getContext().getString(R.string.cozy_tips), getContext().getString(R.string.audio_input_permissions), getContext().getString(R.string.sure));
            messageDialog.setCanceledOnTouchOutside(false);
            messageDialog.setCancelable(false);
            messageDialog.setListener(() -> retryPermission());
            messageDialog.show();
        } else {
            requestRecordPermission();
        }
    }

    /**
     * Returns true for a press under 1000 ms and, as a side effect, sets state to
     * stateRecognizeFail so that showNotHeardErrorForShortPress will act. Example: a press at t=0
     * released at t=700 gives 700 < 1000.
     */
    private boolean isShortPress() {
        long pressTime = System.currentTimeMillis() - lastPressTime;
        if (pressTime < 1000) {
            state = stateRecognizeFail;
            return true;
        }
        return false;
    }

    private void retryPermission() {
        requestRecordPermission();
    }

    /**
     * Each icon covers 100 / 16 = 6 units (integer division). A level of 45 gives index 45 / 6 =
     * 7. Levels up to 6, and negative levels, stay at index 0. A level of 100 gives 16, which is
     * clamped to the last index, 15.
     */
    private void updateVolume(int rmsdb) {
        int icon_index = 0;
        int single_icon_sound = 100 / volumeIcons.length;
        if (rmsdb > single_icon_sound) {
            icon_index = rmsdb / single_icon_sound;
        }
        if (icon_index >= volumeIcons.length) {
            icon_index = volumeIcons.length - 1;
        }
        speechVolume.setImageResource(volumeIcons[icon_index]);
    }

    /**
     * Handles a press from touch-down, through moves, to release. Returning false when contentView
     * is null leaves the event to the button; the overlay can only exist once a root view has been
     * set.
     */
    private boolean onHoldTouch(View view, MotionEvent motionEvent) {
        ensureViews();
        if (contentView == null) {
            return false;
        }
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Without microphone permission, the press shows the mic error and never starts
                // recognition.
                if (!PermissionUtils.isGranted(Manifest.permission.RECORD_AUDIO)) {
                    SpeechRecognizerHelper.getInstance().stop();
                    state = stateMicError;
                    showMicError();
                    return true;
                }
                setSpeechPressUi(true);
                // previousState is also set to pressed, so the first move inside the hold area
                // does not redraw the result panel.
                state = previousState = statePressed;
                lastPressTime = System.currentTimeMillis();
                SpeechRecognizerHelper.getInstance().startDialog();
                recognizedText = "";
                captureTouchY();
                resetState();
                // resetState sets state back to idle, so pressed is restored after it; onResult
                // records text only while state is pressed.
                state = statePressed;
                if (null != barPressedListener) {
                    barPressedListener.onBarPressed(this);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                float touchY = motionEvent.getRawY();
                // Once onerror has set stateTooShort, moves no longer change state, so the release
                // still reports the not-heard error.
                if (state != stateTooShort) {
                    // Raw y is a screen coordinate, like holdAreaTop from getLocationOnScreen.
                    // Dragging the finger above the hold area's top arms cancel.
                    if (touchY < holdAreaTop) {
                        state = stateCancel;
                    } else {
                        state = statePressed;
                    }
                    // The UI is swapped only when the state flips; for example, going from pressed
                    // to cancel shows the cancel hint once.
                    if (previousState != state) {
                        if (state == stateCancel) {
                            showCancelTips();
                        } else if (state == statePressed) {
                            showResultLayout();
                        }
                        previousState = state;
                        return false;
                    }
                }
                return false;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                setSpeechPressUi(false);
                // Network and permission are checked again at release, before the cancel and
                // short-press rules, so either failure shows its error even after a cancel drag.
                if (!DensityUtils.isNetworkConnected(context)) {
                    SpeechRecognizerHelper.getInstance().stop();
                    state = stateNetworkError;
                    showNetworkError();
                    return true;
                }
                if (!PermissionUtils.isGranted(Manifest.permission.RECORD_AUDIO)) {
                    SpeechRecognizerHelper.getInstance().stop();
                    state = stateMicError;
                    showMicError();
                    return true;
                }
                if (state == stateCancel) {
                    stopAndHide();
                } else if (state == stateTooShort) {
                    SpeechRecognizerHelper.getInstance().stop();
                    showNotHeardError();
                } else if (isShortPress()) {
                    SpeechRecognizerHelper.getInstance().stop();
                    showNotHeardErrorForShortPress();
                } else {
                    SpeechRecognizerHelper.getInstance().stop();
                    // 500毫秒后发送最后一次的识别结果
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            state = stateSending;
                            startLoading();
                            if (null != speechResultSendListener && !StringUtils.isEmpty(recognizedText)) {
                                speechResultSendListener.onSpeechPreview(recognizedText, recognizedText);
                            }
                            hideContent();
                            stopLoading();
                            search(recognizedText);
                        }
                    }, 500);
                }

                return false;
        }
        return false;
    }

    /**
     * Records the hold area's screen top for the cancel test. Afterwards needsPositionCapture is
     * false on both paths, so only the first press uses the delay and later presses read the
     * position at once.
     */
    private void captureTouchY() {
        if (holdTouchArea == null) {
            return;
        }
        if (needsPositionCapture) {
            // 首次获取时延时500毫秒后再取位置
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    int[] locations = new int[2];
                    holdTouchArea.getLocationOnScreen(locations);
                    holdAreaTop = locations[1];
                }
            }, 500);
        } else {
            int[] locations = new int[2];
            holdTouchArea.getLocationOnScreen(locations);
            holdAreaTop = locations[1];
        }
        needsPositionCapture = false;
    }

    /**
     * Switches to input mode, fills the editor, puts the cursor at the end and opens the keyboard.
     * A null or empty string changes nothing.
     */
    public void setInputText(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        applyMode(BarMode.MODE_INPUT, true);
        inputEditor.setText(text);
        inputEditor.requestFocus();
        inputEditor.setSelection(inputEditor.getText() == null ? 0 : inputEditor.getText().length());
        DensityUtils.showSoftInput(context, inputEditor);
    }

    /**
     * Records the mode and moves the keyboard: hidden for speech; for input, the editor gets
     * focus, the cursor goes to the end and the keyboard opens. The bar views are switched only
     * when animated is true, so setBarMode, which passes false, changes the mode and keyboard but
     * leaves the visible bar as it was.
     */
    public void applyMode(BarMode barMode, boolean animated) {
        mode = barMode;
        if (barMode == BarMode.MODE_SPEECH) {
            if (null != context && null != inputEditor) {
                DensityUtils.hideSoftInput(context, inputEditor);
            }
        } else {
            if (null != context && null != inputEditor) {
                inputEditor.requestFocus();
                inputEditor.setSelection(inputEditor.getText() == null ? 0 : inputEditor.getText().length());
                DensityUtils.showSoftInput(context, inputEditor);
            }
        }
        if (animated) {
            updateBarVisibility();
        }
    }

    public RelativeLayout getActivity_layoutRootView() {
        return activityRootView;
    }

    public BarMode getBarMode() {
        return mode;
    }

    public OnInputMessageSendListener getOnInputMessageSendListener() {
        return inputMessageSendListener;
    }

    public OnSpeechResultSendListener getOnSpeechResultSendListener() {
        return speechResultSendListener;
    }

    /**
     * 根据关键词请求搜索结果，成功后回调 onSpeechResult
     */
    public void search(String keywords) {
        if (StringUtils.isEmpty(keywords)) {
            return;
        }
        // Location is sent as text from LocationUtils, together with the client label; the other
        // slots are filled with empty strings.
        String latitude = LocationUtils.getLatitudeText(MainApplication.getInstance());
        String longitude = LocationUtils.getLongitudeText(MainApplication.getInstance());
        AssistantRequester.askRobot2(keywords, ClientLabelUtils.getClientLabel(MainApplication.getInstance()), "", latitude, longitude, "", new AssistantRequester.AskCallback() {
            @Override
            public void onSuccess(String text) {
                if (null != speechResultSendListener) {
                    // An empty answer is dropped and onError does nothing, so the listener hears
                    // only non-empty replies.
                    if (TextUtils.isEmpty(text)) {
                        return;
                    }
                    speechResultSendListener.onSpeechResult(text);
                }
            }

            @Override
            public void onError(Throwable throwable) {
            }
        });
    }

    /**
     * 关闭键盘
     */
    public void hideKeyboard() {
        if (inputEditor != null) {
            DensityUtils.hideSoftInput(context, inputEditor);
        }
    }

    @Override
    public void onClick(View v) {
        // Each status icon switches to the other mode: the input bar's icon opens speech, and the
        // speech bar's icon returns to typing.
        switch (v.getId()) {
            case R.id.assistant_input_bar_status_icon:
                applyMode(BarMode.MODE_SPEECH, true);
                break;
            case R.id.assistant_speech_bar_status_icon:
                applyMode(BarMode.MODE_INPUT, true);
                break;
        }
    }

    @Override
    public void onNuiAudioRMSChanged(int val) {
        // Posted 100 ms later onto the bar's handler, so the icon changes on the thread that built
        // the view.
        handler.postDelayed(() -> updateVolume(val), 100);
    }

    @Override
    public void onResult(String result) {
        // Null results are ignored. Text is kept and shown only while state is pressed, so results
        // after a cancel, an error or sending are dropped.
        if (result == null) {
            return;
        }
        if (state == statePressed) {
            recognizedText = result;
            speechResultText.setText(result);
        }
    }

    @Override
    public void onerror(String er) {
        recognizedText = "";
        SpeechRecognizerHelper.getInstance().stop();
        if (!DensityUtils.isNetworkConnected(context)) {
            state = stateNetworkError;
            showNetworkError();
        } else {
            state = stateTooShort;
            showNotHeardError();
        }
    }

    class SendOnEditorActionListener implements TextView.OnEditorActionListener {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Sends on the keyboard's send action or a hardware Enter. The text is trimmed; blank
            // text is not sent and stays in the editor. Returning false in every case lets the
            // editor's default handling follow.
            if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                String message = inputEditor.getText().toString().trim();
                if (TextUtils.isEmpty(message)) {
                    return false;
                }
                DensityUtils.hideSoftInput(context, inputEditor);
                if (null != inputMessageSendListener) {
                    inputMessageSendListener.onInputSent(message);
                }
                inputEditor.setText("");
            }
            return false;
        }
    }


    /**
     * Must be set before the first press, because ensureViews adds the overlay to this layout.
     */
    public void setActivity_layoutRootView(RelativeLayout activityRootView) {
        this.activityRootView = activityRootView;
    }

    public void setBarMode(BarMode barMode) {
        applyMode(barMode, false);
    }

    public void setOnBarPressedListener(OnBarPressedListener barPressedListener) {
        this.barPressedListener = barPressedListener;
    }

    public void setOnInputMessageSendListener(OnInputMessageSendListener inputMessageSendListener) {
        this.inputMessageSendListener = inputMessageSendListener;
    }

    public void setOnSpeechResultSendListener(OnSpeechResultSendListener speechResultSendListener) {
        this.speechResultSendListener = speechResultSendListener;
    }

    public interface OnInputMessageSendListener {
        void onInputSent(String message);
    }

    public interface OnSpeechResultSendListener {
        void onSpeechResult(String result);

        /**
         * AssistantBar passes the same recognized text as both arguments.
         */
        void onSpeechPreview(String refinedResult, String rawResult);
    }

    public interface OnBarPressedListener {
        void onBarPressed(View anchorView);
    }

    public enum BarMode {
        MODE_INPUT, MODE_SPEECH
    }

}
