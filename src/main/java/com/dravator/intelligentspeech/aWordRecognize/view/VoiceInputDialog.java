/*
 * Implements a push-to-talk voice input dialog anchored at the bottom of the screen. The touch
 * handler drives a small state machine (idle, recording, cancel, processing) and starts, stops or
 * cancels a speech recognizer to match. Subclasses supply the layout and every visual hook, and
 * handleState maps a state plus an error code onto those hooks, so each transition is setState
 * followed by handleState or refreshState. The recognizer is created lazily: the constructor and
 * setRecognizerFactory request the microphone permission and build it once the grant arrives,
 * while show builds it directly if the permission is already held.
 */
package com.dravator.intelligentspeech.aWordRecognize.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.dravator.intelligentspeech.R;
import com.dravator.intelligentspeech.aWordRecognize.dialog.PermissionApplyDialog;
import com.dravator.intelligentspeech.aWordRecognize.recognizer.Recognizer;

import app.recognize.RecognizeInfo;
import app.recognize.RecognizeListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class VoiceInputDialog extends Dialog implements View.OnTouchListener, RecognizeListener {
    public static final int STATE_IDLE = 0;
    public static final int STATE_RECORDING = 1;
    public static final int STATE_CANCEL = 2;
    public static final int STATE_PROCESSING = 3;
    public static final int ERROR_NO_NETWORK = 16;
    public static final int ERROR_NO_PERMISSION = 17;
    public static final int ERROR_TOO_SHORT = 18;
    /**
     * state is the current value; setState copies the old value into previousState on every call.
     */
    protected int state = STATE_IDLE;
    protected int previousState = STATE_IDLE;
    /**
     * Error codes 16 to 18 are kept apart from the state values 0 to 3 and are read only when the
     * state is STATE_PROCESSING.
     */
    protected int errorCode = ERROR_TOO_SHORT;
    protected RxPermissions permissions;
    protected boolean hasPermission;
    protected Activity activity;
    /**
     * Raw screen Y threshold taken from getStartY at each press; moving the finger above it
     * switches to cancel.
     */
    protected int startY;
    protected Animation animation;
    protected Recognizer<RecognizeInfo> recognizer;
    protected RecognizerFactory recognizerFactory;
    protected TextCallback callback;
    private PermissionApplyDialog tipDialog;
    /**
     * Timestamp in milliseconds of the latest ACTION_DOWN, used on release to measure how long the
     * button was held.
     */
    protected long pressStartTime = 0L;
    /**
     * Last state pushed to the view during a press, so ACTION_MOVE redraws only when the state
     * actually flips.
     */
    int displayedState = 0;

    public interface TextCallback {
        void onText(String text);
    }

    public VoiceInputDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        // The context must be an Activity, or this cast throws ClassCastException.
        activity = (Activity) context;
        // initWindow must run before initViews, because the views come from the layout that
        // initWindow installs.
        initRecognizer(false);
        initWindow();
        initViews();
        initListeners();
    }

    /**
     * 检查录音权限
     */
    private boolean checkRecordPermission() {
        // Unlike hasRecordPermission, a denial here also moves the dialog to processing and shows
        // the no-permission view, so ACTION_DOWN can return at once.
        if (permissions == null) {
            permissions = new RxPermissions(activity);
        }
        hasPermission = permissions.isGranted(Manifest.permission.RECORD_AUDIO);
        if (!hasPermission) {
            setState(STATE_PROCESSING);
            errorCode = ERROR_NO_PERMISSION;
            handleState(state, ERROR_NO_PERMISSION);
        }
        return hasPermission;
    }

    /**
     * 是否拥有录音权限
     */
    private boolean hasRecordPermission() {
        if (permissions == null) {
            permissions = new RxPermissions(activity);
        }
        hasPermission = permissions.isGranted(Manifest.permission.RECORD_AUDIO);
        return hasPermission;
    }

    /**
     * 移动网络或 WiFi 是否已连接
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only mobile and Wi-Fi are checked, so any other transport reports no network.
        NetworkInfo mobileNetInfo = connectivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiNetInfo = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return (mobileNetInfo != null && mobileNetInfo.isConnected())
                || (wifiNetInfo != null && wifiNetInfo.isConnected());
    }

    public void showPermissionTip(String title, String content) {
        // A single tip dialog is reused while it exists; dismissTip clears it, so the next call
        // builds a fresh one.
        if (tipDialog == null) {
            tipDialog = new PermissionApplyDialog(activity, title, content);
        }
        if (!tipDialog.isShowing()) {
            tipDialog.show();
        }
    }

    protected void refreshState(int state) {
        // The error code 3 matches none of the error constants, so a call with STATE_PROCESSING
        // lands in the too-short branch of handleState.
        handleState(state, 3);
    }

    /**
     * 根据状态和错误码刷新界面
     */
    protected void handleState(int state, int errorCode) {
        // STATE_IDLE and any unknown value take the default branch; recording calls
        // showRecordingHint instead of refreshView.
        switch (state) {
            default:
                showIdleState();
                refreshView();
                break;
            case STATE_PROCESSING:
                // The view is reset before any error view is shown, so the previous state's
                // display does not remain.
                resetView();
                if (errorCode == ERROR_NO_NETWORK) {
                    showNoNetwork();
                    refreshView();
                } else if (errorCode == ERROR_NO_PERMISSION) {
                    showNoPermission();
                    refreshView();
                } else {
                    showTooShort();
                    refreshView();
                }
                break;
            case STATE_RECORDING:
                showRecordingState();
                showRecordingHint();
                break;
            case STATE_CANCEL:
                showCancelState();
                refreshView();
                break;
        }
    }

    public void dismissTip() {
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
            tipDialog = null;
        }
    }

    public TextCallback getCallback() {
        return callback;
    }

    public RecognizerFactory getRecognizerFactory() {
        return recognizerFactory;
    }

    protected void initWindow() {
        Window window = getWindow();
        // Bottom gravity together with full width and wrap-content height turns the dialog into a
        // bottom sheet.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_anim);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setContentView(getLayoutId());
    }

    abstract int getLayoutId();

    abstract void initViews();

    abstract void initListeners();

    abstract void resetView();

    abstract void showNoNetwork();


    abstract void showNoPermission();

    abstract void showTooShort();

    abstract void showIdleState();

    abstract void showCancelState();

    abstract void showRecordingState();

    abstract void showRecordingHint();

    abstract void refreshView();

    /**
     * 手指上移超过该位置即视为取消
     */
    abstract int getStartY();

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!checkRecordPermission())
                    return true;
                // The threshold is read again on each press, so a subclass may return a different
                // value each time.
                startY = getStartY();
                // Redrawing idle first clears any error view left from the previous press before
                // the recording view is drawn.
                refreshState(STATE_IDLE);
                pressStartTime = System.currentTimeMillis();
                setState(STATE_RECORDING);
                displayedState = STATE_RECORDING;
                refreshState(state);
                if (recognizer != null) {
                    recognizer.start();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Screen Y grows downward; with startY 800, a finger at 750 gives cancel and one
                // at 820 gives recording.
                if (event.getRawY() < startY) {
                    setState(STATE_CANCEL);
                } else {
                    setState(STATE_RECORDING);
                }
                if (displayedState != state) {
                    refreshState(state);
                    displayedState = state;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Release checks run in this order: network, then permission, then hold time, and
                // each failing check cancels the recognizer.
                long end = System.currentTimeMillis();
                if (!isNetworkAvailable(activity)) {
                    if (recognizer != null)
                        recognizer.cancel();
                    setState(STATE_PROCESSING);
                    errorCode = ERROR_NO_NETWORK;
                    handleState(state, errorCode);
                    return true;
                }
                // hasPermission comes from the ACTION_DOWN check or from the grant callback.
                if (!hasPermission) {
                    if (recognizer != null) {
                        recognizer.cancel();
                    }
                    setState(STATE_PROCESSING);
                    errorCode = ERROR_NO_PERMISSION;
                    handleState(state, errorCode);
                    return true;
                }
                // 按住不足一秒视为说话时间太短
                if (end - pressStartTime < 1000) {
                    if (state == STATE_CANCEL) {
                        if (recognizer != null)
                            recognizer.cancel();
                        setState(STATE_IDLE);
                        refreshState(state);
                    } else {
                        if (recognizer != null)
                            recognizer.cancel();
                        setState(STATE_PROCESSING);
                        errorCode = ERROR_TOO_SHORT;
                        handleState(state, errorCode);
                    }
                } else {
                    if (state == STATE_CANCEL) {
                        if (recognizer != null)
                            recognizer.cancel();
                        setState(STATE_IDLE);
                        refreshState(state);
                    } else {
                        // Only this branch calls stop rather than cancel; the state is left as
                        // recording and no view change is made here.
                        if (recognizer != null)
                            recognizer.stop();
                    }
                }
                return true;
                // Other actions are not consumed, so the view may handle them itself.
                default:
                    return false;
        }
        // Reached only after ACTION_DOWN and ACTION_MOVE; the release cases return inside their
        // own branch.
        return true;
    }

    @SuppressLint("CheckResult")
    protected void initRecognizer(boolean isRead) {
        // With true the recognizer is built at once and the permission is assumed to be known;
        // with false it is built only after the asynchronous permission request is granted.
        if (isRead) {
            if (recognizerFactory == null) {
                recognizerFactory = new DefaultRecognizerFactory();
            }
            recognizer = recognizerFactory.create(activity);
            if (recognizer != null) {
                recognizer.setListener(VoiceInputDialog.this);
            }
        } else {
            // The explanation tip appears only while the permission is not yet granted, and onNext
            // closes it once an answer arrives.
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                showPermissionTip(activity.getString(R.string.record_audio_permission_apply_tip),
                        activity.getString(R.string.record_audio_permission_use_instructions));
            }
            if (permissions == null) {
                permissions = new RxPermissions(activity);
            }
            // RxPermissions emits one boolean for the single permission after the user answers, or
            // straight away if it is already granted.
            permissions.request(Manifest.permission.RECORD_AUDIO)
                    .subscribe(new Observer<Boolean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Boolean aBoolean) {
                            dismissTip();
                            if (aBoolean) {
                                hasPermission = true;
                                if (recognizerFactory == null) {
                                    recognizerFactory = new DefaultRecognizerFactory();
                                }
                                // The old recognizer is released before a new one replaces it, so
                                // a factory change does not leave two instances open.
                                if (recognizer != null) {
                                    recognizer.release();
                                }
                                recognizer = recognizerFactory.create(activity);
                                if (recognizer != null) {
                                    recognizer.setListener(VoiceInputDialog.this);
                                }
                            } else {
                                // A denial only records the flag; the next press then shows the
                                // no-permission view through checkRecordPermission.
                                hasPermission = false;
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    public void release() {
        if (recognizer != null) {
            recognizer.release();
        }
    }

    @Override
    public void show() {
        // Built here only when none exists yet and the permission is already held; otherwise
        // creation waits for the grant callback.
        if (recognizer == null) {
            if (hasRecordPermission()) {
                initRecognizer(true);
            }
        }
        // Each time the dialog is shown it starts at idle.
        setState(STATE_IDLE);
        refreshState(state);
        super.show();
    }

    @Override
    public void onRecognizeError(RecognizeInfo recognizeInfo, int code) {
        // Connectivity is checked at the moment of failure; the recognizer's code is not
        // consulted, and any failure while connected is shown as too short.
        if (!isNetworkAvailable(activity)) {
            setState(STATE_PROCESSING);
            errorCode = ERROR_NO_NETWORK;
            handleState(state, errorCode);
        } else {
            setState(STATE_PROCESSING);
            errorCode = ERROR_TOO_SHORT;
            handleState(state, errorCode);
        }
    }

    public void closeDialog() {
        dismiss();
    }

    public void setCallback(TextCallback callback) {
        this.callback = callback;
    }

    public void setRecognizerFactory(RecognizerFactory factory) {
        // Re-running the permission path makes the grant callback release the current recognizer
        // and build a new one from this factory.
        this.recognizerFactory = factory;
        initRecognizer(false);
    }

    protected void setState(int state) {
        previousState = this.state;
        this.state = state;
    }
}
