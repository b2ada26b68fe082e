/*
 * Slide-up comment input panel for reporter replies. It inflates comment_input_reporter into this
 * FrameLayout, keeps it hidden, and shows or hides the inner input layout with bottom_in and
 * bottom_out animations. A shared listener on those animations switches the keyboard helpers, the
 * status-bar input mode and the visibility callbacks. After every edit, a text watcher counts the
 * trimmed characters, greys out and disables the send area when the text is empty (unless empty
 * submits are allowed) or over the limit, and shows a toast once when the limit is crossed. Send,
 * voice and video actions report to a UICommentInputView.CommentViewListener, and voice and video
 * first request runtime permissions through RxPermissions, so the context must be an Activity.
 */
package net.dravator.mainclient.mvp.ui.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.demo.recorder.bean.AlivcRecordInputParam;
import com.aliyun.svideo.common.utils.PermissionTUtils;
import com.aliyun.svideosdk.common.struct.common.VideoQuality;
import com.aliyun.svideosdk.common.struct.encoder.VideoCodecs;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.luck.picture.lib.tools.ScreenUtils;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.utils.HToast;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.mvp.model.event.StringPairEvent;
import net.dravator.mainclient.mvp.tools.systembartint.StatusBarUtils;
import net.dravator.mainclient.mvp.tools.view.ViewLocationUtils;
import net.dravator.mainclient.mvp.ui.handphoto.activity.HandPhotoRecordActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * The view itself is the click listener for the send area, and onClick ignores every other id.
 */
public class UIReporterCommentInputView extends FrameLayout implements View.OnClickListener {


    /**
     * Attached to the edit text in initView; only afterTextChanged does work, re-evaluating the
     * send state from the whole text after each edit.
     */
    public class CommentTextWatcher implements TextWatcher {
        @Override
        public void afterTextChanged(Editable s) {
            String content = s.toString().trim();
            int contentLength = content.trim().length();
            // 判断发送按钮状态
            if (!canSubmitWhenZeroContent && TextUtils.isEmpty(content)) {
                sendButton.setTextColor(context.getResources().getColor(R.color.darkgray));
                sendLayout.setClickable(false);
            } else if (contentLength > limitSendCount) {
                sendButton.setTextColor(context.getResources().getColor(R.color.darkgray));
                sendLayout.setClickable(false);
            } else {
                sendButton.setTextColor(context.getResources().getColor(R.color.app_color));
                sendLayout.setClickable(true);
            }
            // 在超过最多输入数量时,显示数量红色
            updateCountText(contentLength);
            // 在超过最多输入数量时,显示toast提示
            if (overLimit) {
                if (wasOverLimit != overLimit) {
                    HToast.show("已超出" + limitSendCount + "字限制");
                }
            }
            // Remembered after every edit so the next call can detect a new crossing.
            wasOverLimit = overLimit;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }

    /**
     * 输入框显示和隐藏动画的监听
     */
    private class SlideAnimationListener implements Animation.AnimationListener {

        /**
         * The same listener class serves both animations; inputOpen is true only between
         * showInputPanel and the end of the show animation, which is how it tells a show from a
         * hide.
         */
        @Override
        public void onAnimationEnd(Animation animation) {
            if (inputOpen) {
                hideKeyboard();
                // The flag is cleared once the show finishes, so it is false while the panel stays
                // open; showInputPanel still refuses to reopen because rootView is visible.
                inputOpen = !inputOpen;
                if (commentViewListener != null)
                    commentViewListener.onVisibilityChanged(true);
                commentEditText.requestFocus();
                if (context != null && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    //横屏
                    final FrameLayout.LayoutParams lp = (LayoutParams) rootView.getLayoutParams();
                    lp.width = ScreenUtils.getScreenWidth(context);
                    rootView.requestLayout();
                }
            } else {
                // Once the hide animation ends the whole panel is gone, which lets showInputPanel
                // open it again.
                rootView.setVisibility(GONE);
                inputLayout.setVisibility(GONE);
                if (commentViewListener != null)
                    commentViewListener.onVisibilityChanged(false);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        @Override
        public void onAnimationStart(Animation animation) {
            // On a show start the status bar enters input mode only for a translucent bar on an
            // Activity, and the input layout is made visible before it slides in; a hide start
            // restores the mode and calls showKeyboard.
            if (inputOpen) {
                if (stateBarTranslucent && context instanceof Activity)
                    StatusBarUtils.enterInputMode((Activity) context);
                inputLayout.setVisibility(VISIBLE);
            } else {
                if (stateBarTranslucent && context instanceof Activity)
                    StatusBarUtils.exitInputMode((Activity) context);
                showKeyboard();
            }
        }
    }

    /**
     * 优质评论展示提示
     */
    public final static String COMMENT_TIP_BEST = "优质评论将会在前排展示哦~";
    /**
     * 在这里向新华社记者提问吧
     */
    public final static String COMMENT_TIP_ASK = "在这里向新华社记者提问吧~";

    /**
     * 请输入回复内容
     */
    public final static String COMMENT_TIP_REPLY = "请输入回复内容~";

    /**
     * 其他意见
     */
    public final static String COMMENT_HINT_OTHER = "请输入您的其他想法";
    private LinearLayout sendLayout;
    private TextView sendButton;
    private View rootView;

    private EditText commentEditText;
    private LinearLayout replayNoteLayout;
    private TextView replayNoteText;
    private TextView noteText;
    /**
     * Receives visibility, send, cancel, voice and reply callbacks; every call site checks it for
     * null, so it may stay unset.
     */
    private UICommentInputView.CommentViewListener commentViewListener;

    /**
     * When true, empty or whitespace-only text may be sent; both the watcher and onClick read it.
     */
    private boolean canSubmitWhenZeroContent;
    /**
     * Set by showInputPanel and cleared by hideInput and by the end of the show animation.
     */
    private boolean inputOpen = false;

    // 是否处于透明的状态栏状态
    private boolean stateBarTranslucent;

    // 暂存的上次输入的评论
    private String lastContent = null;

    // 输入框的提示语
    private String hintText = "";
    /**
     * 评论显示标志,为1时展开输入框会清空已输入的内容。
     */
    private int commentShowFlag = 0;

    // 限制发送字数
    private int limitSendCount = 120;
    // 显示限制字数
    private TextView limitCountText;
    // 显示当前字数
    private TextView currentCountText;

    private LinearLayout inputLayout;

    /**
     * Kept from the constructor; cast to Activity for permissions, the full-screen check and
     * status-bar input mode.
     */
    private Context context;

    /**
     * Both constructors build the whole view tree at once through initView.
     */
    public UIReporterCommentInputView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public UIReporterCommentInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    // 设置发送按钮的文字
    public void setSendButtonText(String text) {
        if (sendButton != null) {
            sendButton.setText(text);
        }
    }

    /**
     * Whatever the flag value, the send area is made clickable and coloured at once; the watcher
     * re-evaluates it on the next edit.
     */
    public void setCanSubmitWhenZoreContent(boolean canSubmitWhenZoreContent) {
        this.canSubmitWhenZeroContent = canSubmitWhenZoreContent;
        if (sendButton != null && sendLayout != null) {
            sendButton.setTextColor(context.getResources().getColor(R.color.app_color));
        }
        sendLayout.setClickable(true);
    }

    // 输入框是否可见
    public boolean isSendLayoutVisible() {
        return rootView.getVisibility() == VISIBLE;
    }

    /**
     * Returns true when it consumed the back press by starting the hide animation, false when the
     * panel was already gone so the caller can handle it.
     */
    public boolean handleBackPressed() {
        if (rootView.getVisibility() == VISIBLE) {
            hideInput();
            return true;
        } else {
            return false;
        }
    }

    public void hideInput() {
        // Clearing inputOpen before the animation starts is what makes the shared listener treat
        // it as a hide.
        inputOpen = false;
        inputLayout.startAnimation(hideAnimation);
    }

    private boolean onPanelTouch(View view, MotionEvent event) {
        // Acts only on ACTION_UP and always returns true, so the overlay swallows every touch
        // behind the panel.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            // A release outside the input layout closes the panel and calls cancel, unless the
            // voice bar is showing.
            if (!ViewLocationUtils.isPointInView(inputLayout, x, y)) {
                // 正在录音时不收起输入框
                if (voiceCommentBar != null && voiceCommentBar.getVisibility() == VISIBLE) {
                    return true;
                } else {
                    hideInput();
                    if (commentViewListener != null) {
                        commentViewListener.cancel();
                    }
                }
            }
        }
        return true;
    }

    /**
     * 是否设置了状态栏透明状态
     *
     * @return true为设置状态栏透明状态,false为没有设置透明状态.
     */
    public boolean isStatusBarTranslucent() {
        return stateBarTranslucent;
    }

    /**
     * Delegates to DensityUtils.showSoftInput with the comment field; called when the show
     * animation ends.
     */
    private void hideKeyboard() {
        DensityUtils.showSoftInput(context, commentEditText);
    }


    /**
     * Forwards both strings unchanged to onReplyRequested; nothing happens without a listener.
     */
    public void notifyReplyDraft(String null2, String auto) {
        if (commentViewListener != null) {
            commentViewListener.onReplyRequested(null2, auto);
        }
    }

    @SuppressLint("ClickaHbleViewAccessibility")
    public void initView() {
        rootView = ((LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.comment_input_reporter, null);
        // Inflating with a null root drops the XML root's own layout attributes, and addView then
        // gives it default FrameLayout parameters.
        addView(rootView);

        // 初始化组件
        hintText = context.getResources().getString(
                R.string.comment_input_hint);

        // The panel starts hidden; showInputPanel opens only from GONE.
        rootView.setVisibility(GONE);

        commentEditText = (EditText) findViewById(R.id.etComment);
        commentEditText.addTextChangedListener(new CommentTextWatcher());
        sendButton = (TextView) findViewById(R.id.tv_send_comment);
        noteText = (TextView) findViewById(R.id.tv_comment_note);
        noteText.setVisibility(View.GONE);
        limitCountText = (TextView) findViewById(R.id.tv_limitTextCount);
        currentCountText = (TextView) findViewById(R.id.tv_currentTextCount);
        // 初始化文字数目
        updateCountText(0);
        sendLayout = (LinearLayout) findViewById(R.id.ll_send_comment);
        sendLayout.setOnClickListener(this);
        // Sending starts disabled because the field starts empty.
        sendButton.setTextColor(context.getResources().getColor(R.color.darkgray));
        sendLayout.setClickable(false);
        // 初始化回复内容
        replayNoteText = (TextView) findViewById(R.id.tv_replay_message);
        replayNoteLayout = (LinearLayout) findViewById(R.id.ll_replay_message);

        inputLayout = (LinearLayout) findViewById(R.id.rlCommentInputLayout);

        hideAnimation = AnimationUtils.loadAnimation(getContext(),
                R.anim.bottom_out);
        // fillAfter keeps the input layout at its end position after each slide.
        hideAnimation.setFillAfter(true);
        hideAnimation.setAnimationListener(new SlideAnimationListener());
        showAnimation = AnimationUtils.loadAnimation(getContext(),
                R.anim.bottom_in);
        showAnimation.setFillAfter(true);
        showAnimation.setAnimationListener(new SlideAnimationListener());

        FrameLayout alPhaFrameLayout = (FrameLayout) findViewById(R.id.alPhaFrameLayout);
        // Taps on the surrounding overlay are handled by onPanelTouch.
        alPhaFrameLayout.setOnTouchListener((view, event) -> onPanelTouch(view, event));

        commentEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus posts a StringPairEvent with this tag on the default EventBus for
                // other screens to react to.
                if (!hasFocus) {
                    StringPairEvent stringPairEvent = new StringPairEvent("LiveVideoDetailActivity");
                    EventBus.getDefault().post(stringPairEvent);
                }
            }
        });

        // The voice bar and video button are wired only after the layout exists, since both look
        // up their own children.
        initVoiceBar();

        initVideoButton();
    }

    public int getCommentShowFlag() {
        return commentShowFlag;
    }

    /**
     * Returns the untrimmed text, unlike send and the counter, which use trimmed text; returns an
     * empty string before the field exists.
     */
    public String getContent() {
        if (commentEditText == null) {
            return "";
        }
        return commentEditText.getText().toString();
    }

    public String getHintText() {
        return hintText;
    }

    public int getLimitSendCount() {
        return limitSendCount;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_send_comment:
                // The listener receives the trimmed text; an empty result is rejected with a toast
                // unless empty submits are allowed.
                String comment = commentEditText.getText().toString().trim();
                if (!canSubmitWhenZeroContent && TextUtils.isEmpty(comment)) {
                    HToast.show("评论不能为空");
                    return;
                } else {
                    if (commentViewListener != null) {
                        commentViewListener.onSend(commentEditText.getText().toString().trim());
                    }
                    // The keyboard helper runs before hideInput starts the slide-out.
                    showKeyboard();
                    hideInput();
                }
                break;

            default:
                break;
        }
    }

    public void saveDraft() {
        // Keeps the trimmed text in lastContent and empties the field, which also runs the watcher
        // and disables sending.
        lastContent = commentEditText.getText().toString().trim();
        commentEditText.setText("");
    }

    public void hideVoiceBar() {
        // Resets the bar before hiding it; does nothing if the bar was never found.
        if (voiceCommentBar != null) {
            voiceCommentBar.reset();
            voiceCommentBar.setVisibility(View.GONE);
        }
    }

    public void setNoteText(String note, int color) {
        // An empty or null note hides the note line; otherwise text and colour are applied
        // together.
        if (!TextUtils.isEmpty(note)) {
            noteText.setVisibility(View.VISIBLE);
            noteText.setText(note);
            noteText.setTextColor(color);
        } else {
            noteText.setVisibility(View.GONE);
        }
    }

    private void onVoiceClick(View view) {
        // Audio uses its own record code so the permission result routes to the voice bar.
        requestPermissions(audioRecordCode, audioPermissions);
    }

    @SuppressLint("CheckResult")
    private void requestPermissions(int recodeType, String... permissions) {
        // RxPermissions is built on the context cast to Activity, so this throws
        // ClassCastException for other contexts; the grant result goes to onPermissionResult with
        // the same record type.
        new RxPermissions((Activity) context)
                .request(permissions)
                .subscribe(aBoolean -> onPermissionResult(recodeType, aBoolean));
    }

    private void onPermissionResult(int recodeType, Boolean aBoolean) throws Exception {
        // On grant, handleRecordType opens the voice bar or starts video recording; on denial a
        // type-specific toast points to system settings. Any other type code does nothing in
        // either branch.
        if (aBoolean) {
            handleRecordType(recodeType);
        } else {
            if (recodeType == RECORD_TYPE_AUDIO) {
                HToast.show("您已经拒绝音频录制所需的权限,请到系统设置中开启");
            } else if (recodeType == RECORD_TYPE_VIDEO) {
                HToast.show("您已经拒绝视频录制所需的权限,请到系统设置中开启");
            }
        }
    }

    private boolean isFullScreen() {
        if (context instanceof Activity) {
            // True only for an Activity whose window has the FLAG_FULLSCREEN bit set; it is tested
            // as a mask because other flags share the field. Other contexts count as not full
            // screen.
            return (((Activity) context).getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) ==
                    WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        return false;
    }

    public void setCommentShowFlag(int commentShowFlag) {
        // Only the value 1 has an effect: showInputPanel then clears the field before opening.
        this.commentShowFlag = commentShowFlag;
    }

    public void setCommentViewVisiableListener(UICommentInputView.CommentViewListener listener) {
        this.commentViewListener = listener;
    }

    /**
     * 设置输入框内容
     */
    public void setContent(String content) {
        commentEditText.setText(content);
        // Moves the cursor to the end; content must not be null because its length is read.
        commentEditText.setSelection(content.length());
    }

    public void setHintText(String hintText) {
        this.hintText = hintText;
    }

    public void setInputEditTextHeight(int height) {
        // Non-positive heights are ignored; the field's existing layout params are changed in
        // place and a new layout pass is requested.
        if (height > 0) {
            ViewGroup.LayoutParams layoutParams = commentEditText.getLayoutParams();
            layoutParams.height = height;
            requestLayout();
        }
    }

    public void setLimitSendCount(int limitSendCount) {
        this.limitSendCount = limitSendCount;
        // The counter shows 0 with the new limit; the send state and the real count are recomputed
        // only on the next edit.
        updateCountText(0);
    }

    public void setReplayNoteText(String note) {
        if (!TextUtils.isEmpty(note)) {
            replayNoteLayout.setVisibility(View.VISIBLE);
            replayNoteText.setText(note);
        } else {
            replayNoteLayout.setVisibility(View.GONE);
        }
    }

    public void setStateBarTranslucentStatus(boolean isTransclence) {
        // Read when an animation starts to decide whether StatusBarUtils switches input mode.
        this.stateBarTranslucent = isTransclence;
    }

    public void showIcons() {
        if (voiceIcon != null) {
            voiceIcon.setVisibility(VISIBLE);
            // Only the voice click is wired here; the video icon got its listener in
            // initVideoButton.
            voiceIcon.setOnClickListener(view -> onVoiceClick(view));
        }

        if (videoIcon != null) {
            videoIcon.setVisibility(VISIBLE);
        }

    }

    public void showInput() {
        // Uses the bottom-anchored layout when the host window is full screen.
        showInputPanel(isFullScreen());
    }

    public void showInputPanel(boolean isTranslucent) {
        // Does nothing while the panel is visible or a show is under way, so repeated calls cannot
        // restart the animation.
        if (rootView.getVisibility() == GONE && !inputOpen) {
            rootView.setVisibility(VISIBLE);

            inputOpen = true;
            if (commentShowFlag == 1) {
                commentEditText.setText("");
            }

            // Translucent mode anchors the text to the bottom and removes the bottom padding;
            // otherwise the text starts at the top and the padding is left as it is.
            if (isTranslucent) {
                commentEditText.setGravity(Gravity.LEFT | Gravity.BOTTOM);
                inputLayout.setPadding(inputLayout.getPaddingLeft(),
                        inputLayout.getPaddingTop(),
                        inputLayout.getPaddingRight(), 0);
            } else {
                commentEditText.setGravity(Gravity.LEFT | Gravity.TOP);
            }
            commentEditText.setHint(hintText);
            // Recounting here refreshes the counter for text kept from earlier, since setting the
            // hint does not run the watcher.
            updateCountText(commentEditText.getText().toString().trim().length());
            inputLayout.startAnimation(showAnimation);
            commentEditText.requestFocus();
        }
    }

    public void showKeyboard() {
        DensityUtils.hideSoftInput(context, commentEditText);
    }


    /**
     * 提示输入框信息变化的监听器
     */
    public static interface CommentViewListener {
        /**
         * 当输入框隐藏或显示时的回调
         *
         * @param isVisiable 根据输入框是否可见.
         */
        void onVisibilityChanged(boolean isVisiable);

        void onHintChanged(String comm, int duration);

        void onSend(String comm);

        void cancel();

        /**
         * @param titles  回复内容
         * @param comment 被回复评论
         */
        void onReplyRequested(String titles, String comment);

    }

    private Animation hideAnimation;

    private Animation showAnimation;

    /**
     * Record type codes carried from the icons through the permission request to handleRecordType.
     */
    public final static int RECORD_TYPE_AUDIO = 0;
    public final static int RECORD_TYPE_VIDEO = 1;
    private static int audioRecordCode = RECORD_TYPE_AUDIO;
    private static int videoRecordCode = RECORD_TYPE_VIDEO;

    private ImageView voiceIcon;
    private ImageView videoIcon;
    private VoiceCommentBar voiceCommentBar;
    String[] audioPermissions = {"android.permission.RECORD_AUDIO"};
    /**
     * Computed from the application object each time a view instance is created.
     */
    String[] videoPermissions = PermissionTUtils.getCameraRecordAudioPermission(MainApplication.application);

    private void initVoiceBar() {
        voiceCommentBar = findViewById(R.id.voice_bar);
        voiceIcon = findViewById(R.id.iv_voice);
        // The path and duration of a finished voice recording are passed to the listener's
        // onHintChanged.
        voiceCommentBar.setSendCallback(new VoiceCommentBar.SendCallback() {
            @Override
            public void onSend(String path, int duration) {
                if (commentViewListener != null) {
                    commentViewListener.onHintChanged(path, duration);
                }
            }
        });
    }

    private void handleRecordType(int recordType) {
        if (recordType == RECORD_TYPE_AUDIO) {
            if (voiceCommentBar != null) {
                voiceCommentBar.setVisibility(View.VISIBLE);
            }
        } else if (recordType == RECORD_TYPE_VIDEO) {
            // Recording lasts 5 to 60 seconds, given in milliseconds, with HD quality and hardware
            // H.264 encoding.
            AlivcRecordInputParam recordParam = new AlivcRecordInputParam.Builder()
                    .setResolutionMode(3)
                    .setRatioMode(2)
                    .setMaxDuration(60 * 1000)
                    .setMinDuration(5 * 1000)
                    .setVideoQuality(VideoQuality.HD)
                    .setVideoCodec(VideoCodecs.H264_HARDWARE)
                    .build();

            // The user id is turned into a string by concatenation before the recording screen is
            // started.
            HandPhotoRecordActivity.startRecord(
                    context,
                    recordParam,
                    true,
                    AppCacheUtils.getUserId2(context) + "",
                    true
            );
            // The panel is closed once the recorder has been launched.
            hideInput();
            showKeyboard();
        }
    }

    private void initVideoButton() {
        videoIcon = findViewById(R.id.iv_video);
        // A video icon tap requests camera and audio permissions before recording starts.
        videoIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                requestPermissions(videoRecordCode, videoPermissions);
            }
        });
    }

    private void updateCountText(int currentTextCount) {
        // Sets overLimit as a side effect, which the watcher reads right after this call; with
        // limit 120, a count of 121 paints the counter red next to "/120".
        if (currentTextCount > limitSendCount) {
            overLimit = true;
            currentCountText.setTextColor(context.getResources().getColor(
                    R.color.red));
        } else {
            overLimit = false;
            currentCountText.setTextColor(context.getResources().getColor(R.color.darkgray));
        }
        currentCountText.setText("" + currentTextCount);
        limitCountText.setText("/" + limitSendCount);
    }


    // 是否已经超过文字限制
    private boolean overLimit = false;
    // 上次是否超过文字限制
    private boolean wasOverLimit = false;


    // ---- Calls made by ReporterCommentBar, expressed with the members above.

    /** Opens the input panel (same as {@link #showInput()}). */
    public void showView() {
        showInput();
    }

    /** Closes the input panel when it is open. */
    public void hideView() {
        if (isSendLayoutVisible()) {
            hideInput();
        }
    }

    /** Whether the input panel is visible (same as {@link #isSendLayoutVisible()}). */
    public boolean isShowing() {
        return isSendLayoutVisible();
    }

    /** Stops and hides the voice recording bar. */
    public void resetVoice() {
        hideVoiceBar();
    }

    /** Drops recorded media: the voice bar is reset and hidden. Videos are handed off on submit. */
    public void clearMedia() {
        hideVoiceBar();
    }

    /** Shows the quoted text above the input in the given color; empty text hides it. */
    public void setQuoteText(String quote, int color) {
        setNoteText(quote, color);
    }

    /** Reply mode for reporters: the voice and video reply icons are shown. */
    public void showVoiceReply() {
        showIcons();
    }

    /** After a successful send: the draft and text are cleared, media dropped, the panel closed. */
    public void onSendSuccess() {
        // The draft is dropped; clearing the field runs the watcher, so sending is disabled again
        // unless empty submits are allowed.
        lastContent = null;
        if (commentEditText != null) {
            commentEditText.setText("");
        }
        clearMedia();
        // hideView starts the hide animation only when the panel is visible.
        hideView();
    }

    /**
     * A recorded video reply is ready: it is handed to the listener the same way the panel reports
     * video replies ({@code onReplyRequested(videoUrl, second)}).
     */
    public void submitVideo(String videoUrl, String second) {
        if (commentViewListener != null) {
            commentViewListener.onReplyRequested(videoUrl, second);
        }
    }
}
