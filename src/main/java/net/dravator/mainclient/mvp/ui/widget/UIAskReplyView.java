/*
 * Builds a slide-in reply box over a backdrop: either constructor runs initView once to inflate
 * the layout, and showInputView fills in the cached user's name and avatar before animating the
 * input panel in. A shared animation listener finishes each transition. When showing starts it
 * makes the panel visible, and when hiding ends it sets the whole box to GONE and tells the
 * visibility listener. Sending goes to a ConfirmHandler if one is set; otherwise the text is
 * checked for emptiness, the box is hidden and the text goes to the listener's onSend. A text
 * watcher greys out or enables the send button as the text changes.
 */
package net.dravator.mainclient.mvp.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.utils.HToast;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.utils.PhoneNumberMasker;
import net.dravator.mainclient.app.utils.SoftInputHelper;
import net.dravator.mainclient.mvp.model.entity.user.UserEntity;
import net.dravator.mainclient.mvp.tools.view.ViewLocationUtils;

/**
 * 说明：问政留言回复输入框
 *
 */

public class UIAskReplyView extends FrameLayout implements View.OnClickListener{

    private EditText commentEditText;
    private TextView cancelButton;
    private TextView sendButton;
    private RelativeLayout inputLayout;
    private ImageView headImageView;
    private TextView userNameView;
    private TextView nameView;

    private Animation hideAnimation;
    private Animation showAnimation;
    /**
     * Set to true by showInputView and reset when the show animation ends or hideInputView runs,
     * so it is true only while the show animation is running.
     */
    private boolean inputShown = false;
    private View replyView;

    private ConfirmHandler confirmHandler;
    private UICommentInputView.CommentViewListener visibilityListener;

    /**
     * Calls toggleSoftInput with the edit box's window token, so the effect depends on the
     * keyboard's current state.
     */
    private void hideKeyboard() {
        SoftInputHelper.getInstance().toggleSoftInput(getContext(), commentEditText.getWindowToken());
    }

    /**
     *
     * 尝试隐藏输入框
     *
     * @return 如果输入框原本是显示的，则返回true，否则返回false
     */
    public boolean hideIfShowing() {
        // The reply view only turns GONE when the hide animation ends, so this still returns true,
        // and restarts the animation, if called again mid-hide.
        if (replyView.getVisibility() == View.VISIBLE) {
            hideInputView();
            return true;
        }
        return false;
    }

    public void hideInputView() {
        inputShown = false;
        // Visibility is not changed here; AnimationStateListener.onAnimationEnd sets the views to
        // GONE once the slide-out finishes.
        inputLayout.startAnimation(hideAnimation);
    }

    public void showKeyboard() {
        // Calls hideSoftInput despite the method name; the hide animation's start also routes
        // through here.
        SoftInputHelper.getInstance().hideSoftInput(getContext(), commentEditText.getWindowToken());
    }

    public void initView() {
        LayoutInflater mLayoutInflater= (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated without a parent and then attached, so the findViewById calls
        // below search the inflated tree through this FrameLayout.
        replyView = mLayoutInflater.inflate(R.layout.ask_reply_layout,null);
        addView(replyView);

        userNameView = (TextView) findViewById(R.id.tvAskUserName);
        headImageView = (ImageView) findViewById(R.id.ivAskUserHead);
        nameView= (TextView) findViewById(R.id.tvName);
        replyView.setVisibility(GONE);
        cancelButton= (TextView) findViewById(R.id.tvCancle);
        cancelButton.setOnClickListener(this);
        sendButton= (TextView) findViewById(R.id.tvSend);
        sendButton.setOnClickListener(this);
        commentEditText= (EditText) findViewById(R.id.etComment);
        commentEditText.addTextChangedListener(new CommentTextWatcher());
        inputLayout= (RelativeLayout) findViewById(R.id.rlCommentInputLayout);

        hideAnimation= AnimationUtils.loadAnimation(getContext(), R.anim.bottom_out);
        // fillAfter keeps the panel at the animation's final position instead of snapping back
        // when the animation ends.
        hideAnimation.setFillAfter(true);
        // Both animations get their own listener instance, and each one branches on inputShown
        // rather than on which animation fired.
        hideAnimation.setAnimationListener(new AnimationStateListener());

        showAnimation= AnimationUtils.loadAnimation(getContext(), R.anim.bottom_in);
        showAnimation.setFillAfter(true);
        showAnimation.setAnimationListener(new AnimationStateListener());
        // 布局需要设置click监听，否则出现点击透传现象
        FrameLayout bgLayout = (FrameLayout) findViewById(R.id.alPhaFrameLayout);
        bgLayout.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touches outside the input panel's bounds dismiss the box, and returning true
                // consumes every touch, including ones inside the panel.
                if (!ViewLocationUtils.isPointInView(inputLayout, (int) event.getX(), (int) event.getY())){
                    hideInputView();
                }
                return true;

            }
        });
    }

    public boolean isReplyVisible() {
        // Stays true from the start of the show animation until the hide animation ends.
        return replyView.getVisibility() == View.VISIBLE;
    }

    public void showInputView() {
        // Skips the call while the box is already visible or a show animation is in progress.
        if (replyView.getVisibility() == View.GONE && !inputShown) {
            UserEntity userEntity = AppCacheUtils.getUserEntity(getContext());
            if (userEntity!=null) {
                if (TextUtils.isEmpty(userEntity.getUsernick())) {
                    // With no nickname, the account value is shown through PhoneNumberMasker
                    // instead.
                    userNameView.setText(PhoneNumberMasker.maskPhoneNumber(userEntity.getAccount()));
                } else {
                    userNameView.setText(userEntity.getUsernick());
                }
                ImageLoader.with(getContext()).placeholder(AppCacheUtils.getDefaultHeadIcon(getContext())).load(userEntity.getHeadimage()).setCircle(true).into(headImageView);
            }else{
                // With no cached user, a fixed name is shown and the avatar is left as it was.
                userNameView.setText("示例客户端网友");
            }
            inputShown = true;
            inputLayout.startAnimation(showAnimation);

            // The reply view becomes visible right away, while the panel inside it slides in.
            replyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvCancle) {
            hideInputView();
        } else if (id == R.id.tvSend) {
            // A ConfirmHandler receives the trimmed text as is, even when it is empty, and the box
            // is not hidden.
            if(null != confirmHandler) {
                confirmHandler.onConfirm(commentEditText.getText()
                        .toString().trim());
            }else {
                if (TextUtils.isEmpty(commentEditText.getText().toString().trim())){
                    HToast.show("评论不能为空");
                }else {
                    showKeyboard();
                    hideInputView();
                    // Expects a listener set through setCommentViewVisiableListener, because this
                    // call has no null check.
                    visibilityListener.onSend(commentEditText.getText().toString().trim());
                }
            }
        }
    }
    public void clearInput() {
        commentEditText.setText("");
    }

    private class AnimationStateListener implements Animation.AnimationListener {

        @Override
        public void onAnimationStart(Animation animation) {
            if (inputShown) {
                inputLayout.setVisibility(View.VISIBLE);
            } else {
                // When a hide begins, showKeyboard is called, which reaches hideSoftInput.
                showKeyboard();
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if (inputShown) {
                hideKeyboard();
                // Resets the flag to false once the panel has finished sliding in, so a later show
                // is allowed again after hiding.
                inputShown = !inputShown;
                if (visibilityListener != null) {
                    visibilityListener.onVisibilityChanged(true);
                }

                commentEditText.requestFocus();
            } else {
                replyView.setVisibility(View.GONE);
                inputLayout.setVisibility(View.GONE);
                if (visibilityListener != null) {
                    visibilityListener.onVisibilityChanged(false);
                }
            }
        }

    }
    /**
     * Only changes the send button's clickability and look; onClick still checks for empty text
     * itself.
     */
    public class CommentTextWatcher implements TextWatcher {

        private String lastText = "";

        @Override
        public void afterTextChanged(Editable s) {
            // lastText was set by onTextChanged, which runs first, so it holds the new text. For
            // example, typing a single space trims to empty and keeps the button disabled.
            if (TextUtils.isEmpty(lastText.trim())) {
                sendButton.setClickable(false);
                sendButton.setTextColor(Color.parseColor("#959595"));
                sendButton.setBackgroundResource(R.mipmap.ask_send_desable);
            } else {
                sendButton.setClickable(true);
                sendButton.setTextColor(Color.parseColor("#477ed5"));
                sendButton.setBackgroundResource(R.drawable.ask_send_click);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // Stores the whole new text for afterTextChanged to test.
            lastText = s.toString();
        }
    }

    public void setCommentViewVisiableListener(UICommentInputView.CommentViewListener
                                                       commentViewVisiableListener) {
        this.visibilityListener = commentViewVisiableListener;
    }
    /**
     * 传进来的参数
     * @param name
     */
    public void setName(String name){
        // nameView is null until initView has run.
        if (nameView!=null){
            //对传进来的数据进行解码
            try {
                // Decodes URL-encoded text, so "a%20b" or "a+b" both show as "a b". A malformed
                // escape throws IllegalArgumentException, and then the view keeps its previous
                // text.
                String decode = URLDecoder.decode(name, "UTF-8");
                nameView.setText(decode);
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    public void setOnConfirmHandler(ConfirmHandler handler) {
        this.confirmHandler = handler;
    }
    /**
     * When set, this handler takes over the send button in place of the built-in empty check, hide
     * and onSend path.
     */
    public static interface ConfirmHandler {
        public void onConfirm(String question);
    }
    public UIAskReplyView(Context context) {
        super(context);
        initView();
    }

    public UIAskReplyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }
}
