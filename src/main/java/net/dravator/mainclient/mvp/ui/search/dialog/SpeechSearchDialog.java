/*
 * Bottom-anchored dialog where the user fills a search box by typing or by speech, then hands the
 * text to a Listener. Tapping the speech icon toggles recognition. Starting goes through an
 * optional explanation dialog, then a RECORD_AUDIO request, then startListening, which registers a
 * callback on the shared SpeechRecognizerHelper singleton. Every change to the listening flag is
 * followed by updateSpeechUi, which also calls updateSearchState, so the icon, hint, search button
 * and input focus are refreshed together. onDetachedFromWindow releases the recognizer and drops
 * the activity and listener references.
 */
package net.dravator.mainclient.mvp.ui.search.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.bumptech.glide.Glide;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.SpUtils;
import com.dravator.xinhuasdk.utils.DensityUtils;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.tools.alispeech.SpeechRecognizerHelper;
import net.dravator.mainclient.mvp.tools.alispeech.RecognizerListenerUtils;
import net.dravator.mainclient.mvp.ui.widget.dialog.MessageDialog;

public class SpeechSearchDialog extends Dialog {
    private EditText inputView;
    private TextView tipsView;
    private TextView searchView;
    private View closeView;
    private ImageView speechIcon;
    private Activity activity;
    private Listener listener;
    /**
     * True from startListening until the user stops recognition or onerror fires; while true,
     * updateSearchState keeps the search button disabled and the input unfocusable.
     */
    private boolean listening = false;
    /**
     * Input text captured right after startDialog; each result replaces the input with this prefix
     * plus the result, so a box holding "weather " and a result "today" shows "weather today".
     */
    private String baseText = "";
    /**
     * Shown in tipsView while idle; listeningHint replaces it while recognizing.
     */
    public static final String startHint = "点击开始语音识别";
    public static final String listeningHint = "语音识别中，点击结束";
    /**
     * Set only when the close button is tapped with a listener present; it stops the cancel and
     * detach handlers from hiding the keyboard the listener switches to.
     */
    boolean closedByUser = false;

    /**
     * An activity that implements Listener becomes the listener automatically; setListener can
     * replace it later.
     */
    public SpeechSearchDialog(@NonNull Activity activity) {
        super(activity, R.style.SpeechRecognitionDialogStyle);
        this.activity = activity;
        if (activity instanceof Listener) {
            this.listener = (Listener) activity;
        }
    }

    /**
     * Stopping clears the flag and refreshes the UI before stopping the recognizer; starting does
     * not set the flag here, because startListening sets it only after permission is granted.
     */
    private void toggleRecognition() {
        if (listening) {
            listening = false;
            updateSpeechUi();
            SpeechRecognizerHelper.getInstance().stop();
        } else {
            //先验证是否有权限
            startWithPermissionCheck();
        }
    }

    /**
     * Runs on every text change, including setText from recognition results, and at the end of
     * updateSpeechUi.
     */
    private void updateSearchState() {
        // 识别中或输入为空时禁用搜索按钮和输入框
        if (listening || TextUtils.isEmpty(inputView.getText().toString())) {
            searchView.setClickable(false);
            searchView.setEnabled(false);
            inputView.setFocusable(false);
            inputView.setFocusableInTouchMode(false);
            // activity is nulled in onDetachedFromWindow, so it is checked before being used to
            // hide the keyboard.
            if (activity != null && inputView != null) {
                DensityUtils.hideSoftInput(activity, inputView);
            }
        } else {
            searchView.setClickable(true);
            searchView.setEnabled(true);
            inputView.setFocusable(true);
            inputView.setFocusableInTouchMode(true);
        }
    }

    //先验证是否有权限
    private void startWithPermissionCheck() {
        //首次进入app：android.permission.RECORD_AUDIO权限未开启否
        boolean firstRequestAudioAuthority = SpUtils.getBoolean(activity, "FIRST_RECORD_AUDIO_AUTHORITY", true);
        //当前android.permission.RECORD_AUDIO权限是否开启
        boolean hasRecordAudioAuthority = PermissionUtils.isGranted(Manifest.permission.RECORD_AUDIO);
        // The explanation appears only when the stored flag is still true (it defaults to true
        // when the key is absent) and the permission is not granted. Because the dialog can't be
        // cancelled, its confirm button is the only way on to the request.
        if (firstRequestAudioAuthority && !hasRecordAudioAuthority) {
            //提示需要开启录音权限
            MessageDialog messageDialog = new MessageDialog(activity, DensityUtils.dp2px(activity, 10.0F));
            messageDialog.setContent(activity.getString(R.string.cozy_tips), activity.getString(R.string.audio_input_permissions),
                    activity.getString(R.string.sure));
            messageDialog.setCanceledOnTouchOutside(false);
            messageDialog.setCancelable(false);
            messageDialog.setListener(() -> {
                //请求权限
                requestPermission();
            });
            messageDialog.show();
        } else {
            //请求权限
            requestPermission();
        }
    }

    /**
     * Click handlers for the close button and speech icon are attached only if those views exist
     * in the layout; searchView and inputView are dereferenced without checks.
     */
    private void bindViews() {
        inputView = findViewById(R.id.edt_input);
        searchView = findViewById(R.id.iv_speech_search);
        tipsView = findViewById(R.id.iv_speech_tips);
        speechIcon = findViewById(R.id.ic_speech);
        closeView = findViewById(R.id.ic_speech_close);
        if (closeView != null) {
            closeView.setOnClickListener(this::onCloseClick);
        }
        if (speechIcon != null) {
            speechIcon.setOnClickListener(this::onSpeechIconClick);
        }
        searchView.setOnClickListener(this::onSearchClick);
        inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSearchState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    //请求权限
    private void requestPermission() {
        //请求权限
        requestRecordPermission();
    }

    // 关闭按钮点击事件
    private void onCloseClick(View view) {
        if (listener != null) {
            // 回调切换到键盘输入
            closedByUser = true;

            // closedByUser is set before this callback and before dismiss, so the detach handler
            // later skips hiding the keyboard.
            listener.onKeyboardClick();
        }
        dismiss();
    }

    // 语音按钮点击事件
    private void onSpeechIconClick(View view) {
        toggleRecognition();
    }

    // 搜索按钮点击事件
    private void onSearchClick(View view) {
        String searchText = inputView.getText().toString();
        // Text is not trimmed, so whitespace-only input counts as a search; empty input shows a
        // toast and leaves the dialog open.
        if (!TextUtils.isEmpty(searchText)) {
            if (activity != null && inputView != null) {
                DensityUtils.hideSoftInput(activity, inputView);
            }
            if (listener != null) {
                listener.onDialogSearch(searchText);
            }
            dismiss();
        } else {
            HToast.show(R.string.search_v4_keyword_empty);
        }
    }

    // 取消对话框时的处理
    private void hideKeyboardOnCancel(DialogInterface dialog) {
        if (activity != null && inputView != null) {
            // Registered as the cancel listener in onCreate; a user-initiated close keeps the
            // keyboard open.
            if (!closedByUser) {
                DensityUtils.hideSoftInput(activity, inputView);
            }
        }
    }

    // 权限请求结果处理
    private void onPermissionResult(Permission permission) throws Exception {
        // requestEachCombined emits one combined Permission; any denial, including a permanent
        // one, only shows the toast, and recognition does not start.
        if (permission.granted) {
            startListening();
        } else {
            HToast.show("您已拒绝语音识别需要的权限！请到系统设置中开启");
        }
    }

    // 开始语音识别逻辑
    private void startListening() {
        // The flag and UI switch to the listening state before the recognizer is initialised and
        // started. A new RecognizerListener is registered on the singleton each time recognition
        // starts.
        listening = true;
        updateSpeechUi();

        // 1. 初始化阿里语音识别资源
        SpeechRecognizerHelper.getInstance().init();
        // 设置识别结果回调
        SpeechRecognizerHelper.getInstance().setRecognizerListener(
                new SpeechRecognizerHelper.RecognizerListener() {
                    @Override
                    public void onerror(String error) {
                        // Connectivity is checked at the moment of the error, before stopping, to
                        // pick the message. Either way the listening state and UI are reset.
                        boolean offline = !DensityUtils.isNetworkConnected(activity);
                        SpeechRecognizerHelper.getInstance().stop();
                        HToast.show(offline ? "网络无法连接,请查看网络连接或稍后重试!" : "抱歉，我没听清楚,请说话大声点或换个安静的环境重新试试！");
                        listening = false;
                        updateSpeechUi();
                    }

                    @Override
                    public void onResult(String text) {
                        // Null results are ignored; each result overwrites the text from the
                        // previous one, so successive partial results replace rather than
                        // accumulate.
                        if (text != null) {
                            new StringBuilder().append("onResult：").append(text);
                            inputView.setText(baseText + text);
                        }
                    }

                    @Override
                    public void onNuiAudioRMSChanged(int i) {
                        // Audio level updates are passed on to RecognizerListenerUtils together
                        // with this listener.
                        RecognizerListenerUtils.attachRecognizerListener(this, i);
                    }
                });
        //开始识别
        SpeechRecognizerHelper.getInstance().startDialog();
        baseText = inputView.getText().toString();
    }

    private void updateSpeechUi() {
        // Returns early before bindViews has run in onCreate, so state changes made earlier are
        // shown only on the next call.
        if (tipsView == null || inputView == null) {
            return;
        }
        if (listening) {
            Glide.with(speechIcon).load(R.mipmap.ic_speech_identifying).into(speechIcon);
            tipsView.setText(listeningHint);
            if (activity != null && inputView != null) {
                DensityUtils.hideSoftInput(activity, inputView);
            }
        } else {
            Glide.with(speechIcon).load(R.mipmap.ic_search_speech_normal).into(speechIcon);
            tipsView.setText(startHint);

        }
        updateSearchState();
    }

    // 请求权限
    private void requestRecordPermission() {
        // RxPermissions needs a FragmentActivity; with a plain Activity a toast is shown and
        // recognition never starts. The result arrives asynchronously in onPermissionResult.
        if (activity instanceof FragmentActivity) {
            RxPermissions rxPermissions = new RxPermissions((FragmentActivity) activity);
            rxPermissions.requestEachCombined(Manifest.permission.RECORD_AUDIO)
                    .subscribe(this::onPermissionResult);

        } else {
            HToast.show("无法获取Activity上下文进行权限请求！");
        }
    }

    private void configureWindow() {
        Window window = getWindow();
        if (window != null) {
            // 设置窗口背景
            Drawable background = ContextCompat.getDrawable(activity, R.drawable.background_search_activity_speech_recognition);
            window.setBackgroundDrawable(background);
            // 布局参数
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Full width, content height, anchored to the bottom edge; the soft input mode shows
            // the keyboard on open and pans the window instead of resizing it.
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.BOTTOM;
            window.setAttributes(layoutParams);
            // 显示软键盘，键盘弹起时平移窗口
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
    }

    @Override
    public boolean dispatchTouchEvent(@NonNull MotionEvent event) {
        // 点击区域不在dialog区域时的处理
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            View decorView = getWindow().getDecorView();
            Rect rect = new Rect();
            decorView.getGlobalVisibleRect(rect);
            // Only ACTION_DOWN outside the decor view's visible rect is intercepted. The first
            // such tap hides an open keyboard, and a later one dismisses the dialog. Inside taps,
            // other actions, or a null activity fall through to the default dispatch.
            if (!rect.contains(x, y)) {
                if (activity != null) {
                    if (KeyboardUtils.isSoftInputVisible(activity)) {
                        DensityUtils.hideSoftInput(activity, inputView);
                        return true; // 键盘打开时只收起键盘
                    } else {
                        dismiss();
                        return true;
                    }
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_search_activity_speech_recognition);
        // Outside taps are handled by dispatchTouchEvent, so the framework's own cancel-on-outside
        // is turned off. Views are bound before the window is configured and before the cancel
        // listener that reads inputView is attached.
        setCanceledOnTouchOutside(false);
        bindViews();
        configureWindow();
        setOnCancelListener(this::hideKeyboardOnCancel);
        searchView.requestFocus();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // The recognizer singleton is released on every detach, and listener is cleared so no
        // further search or keyboard callbacks are made. activity is nulled last because the
        // keyboard hiding above still needs it.
        SpeechRecognizerHelper.getInstance().release();
        listener = null;
        if (activity != null && inputView != null) {
            if (!closedByUser) {
                DensityUtils.hideSoftInput(activity, inputView);
            }
        }
        activity = null;
    }

    /**
     * Replaces any listener taken from the activity in the constructor.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * onDialogSearch receives the non-empty input text just before dismissal; onKeyboardClick is
     * called when the close button is tapped.
     */
    public interface Listener {
        void onDialogSearch(String keyword);

        void onKeyboardClick();
    }
}
