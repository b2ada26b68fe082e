/*
 * A bottom sheet for typing and sending a comment: it inflates its layout hidden, slides the input
 * panel in with show() and out with hiden(), and reports to an optional listener. The field isShow
 * is true only while an entry animation runs, and AnimListener reads it to tell an entry from an
 * exit, while isShow() reports the sheet's visibility. Sending trims the text, rejects empty or
 * repeated input, passes it to submit() and hides the sheet. lastContent is set only by
 * submitFinish(), so the repeat check works only once the caller has called it after a send.
 */
package net.dravator.mainclient.widget;

import android.content.Context;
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
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.dravator.mainclient.R;
import net.dravator.mainclient.util.device.KeyboardManager;
import net.dravator.mainclient.util.view.ViewConstansPointUtil;

public class UICommentInputView extends FrameLayout implements View.OnClickListener {

	private View parentView;

	private ImageButton ibtnClose;

	private ImageButton ibtnRight;

	private TextView tvTitle;

	private EditText etComment;

	private RelativeLayout rlCommentLayout;

	/**
	 * Set by show() and cleared when the entry animation ends, so it is true only during that
	 * animation; hiden() also clears it, so an exit started mid-entry is read as an exit.
	 */
	private boolean isShow = false;

	private String lastContent = null;// 上次发送的内容

	private IcommentViewVisiableListener commentViewVisiableListener;

	public void setCommentTitle(String title) {
		if (tvTitle != null) {
			tvTitle.setText(title);
		}
	}

	public interface IcommentViewVisiableListener {
		// The older screens have nothing to do on cancel.
		default void cancel() {}

		void showState(boolean isShow);

		void submit(String inputStr);
	}

	public void setCommentViewVisiableListener(IcommentViewVisiableListener commentViewVisiableListener) {
		this.commentViewVisiableListener = commentViewVisiableListener;
	}

	public UICommentInputView(Context context) {
		super(context);
		init();
	}

	public UICommentInputView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * Both animations keep their end state and each gets its own AnimListener with the same logic,
	 * so the listener tells entry from exit by isShow rather than by which animation ended.
	 */
	public void init() {
		LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		parentView = mInflater.inflate(R.layout.comment_input_layout, null);
		addView(parentView);
		parentView.setVisibility(View.GONE);
		ibtnClose = (ImageButton) findViewById(R.id.ibtnClose);
		ibtnClose.setOnClickListener(this);
		ibtnRight = (ImageButton) findViewById(R.id.ibtnRight);
		ibtnRight.setOnClickListener(this);
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		etComment = (EditText) findViewById(R.id.etComment);
		etComment.addTextChangedListener(new TextListener());
		rlCommentLayout = (RelativeLayout) findViewById(R.id.rlCommentInputLayout);
		animbottomOut = AnimationUtils.loadAnimation(getContext(), R.anim.bottom_out);
		animbottomOut.setFillAfter(true);
		animbottomOut.setAnimationListener(new AnimListener());
		animBottomIn = AnimationUtils.loadAnimation(getContext(), R.anim.bottom_in);
		animBottomIn.setFillAfter(true);
		animBottomIn.setAnimationListener(new AnimListener());
		FrameLayout alPhaFrameLayout = (FrameLayout) findViewById(R.id.alPhaFrameLayout);
		alPhaFrameLayout.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Any touch event outside the input panel, not only a press, hides the sheet and
				// calls cancel(); returning true consumes every touch, so nothing under the
				// backdrop receives it.
				if (!ViewConstansPointUtil.checkViewConstansPoint(rlCommentLayout, (int) event.getX(), (int) event.getY())) {
					hiden();
					if (commentViewVisiableListener != null) {
						commentViewVisiableListener.cancel();
					}
				}
				return true;
			}
		});
	}

	/**
	 * The height is in pixels; zero or negative values are ignored and the current height is kept.
	 */
	public void setInputEditTextHeight(int editHeight) {
		if (editHeight > 0) {
			etComment.getLayoutParams().height = editHeight;
			requestLayout();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ibtnClose:
			hiden();
			if (commentViewVisiableListener != null) {
				commentViewVisiableListener.cancel();
			}
			break;
		case R.id.ibtnRight:
			// Text is trimmed before both checks, so " hi " and "hi" count as the same comment,
			// and whitespace-only input is rejected here even though the send button is also
			// disabled for it.
			String newContent = etComment.getText().toString().trim();
			if (TextUtils.isEmpty(newContent)) {
				ToastView.showShort("评论不能为空");
				return;
			}
			if (lastContent != null && lastContent.equals(newContent)) {
				ToastView.showShort("您已提交过相同的评论");
				return;
			}
			if (commentViewVisiableListener != null) {
				commentViewVisiableListener.submit(etComment.getText().toString().trim());
			}
			// The keyboard is hidden before the exit animation starts; the exit animation's start
			// hides it again.
			hidenKeyBoard();
			hiden();
			break;
		}

	}

	/**
	 * content must be non-null, as its length puts the cursor after the last character.
	 */
	public void setContent(String content) {
		etComment.setText(content);
		etComment.setSelection(content.length());
	}

	/**
	 * Returns the raw, untrimmed text, unlike the value passed to submit(); empty when the input
	 * box is absent.
	 */
	public String getContent() {
		return etComment == null ? "" : etComment.getText().toString();
	}

	/**
	 * 隐藏虚拟键盘
	 */
	private void hidenKeyBoard() {
		KeyboardManager.getStance().hidenSoftKeyboard(getContext(), etComment.getWindowToken());
	}

	/**
	 * 显示虚拟键盘
	 */
	private void showKeyBoard() {
		KeyboardManager.getStance().showSoftKeyboard(getContext(), etComment.getWindowToken());
	}

	/**
	 * Does nothing while the sheet is visible or an entry is already animating, so repeated calls
	 * start at most one entry animation.
	 */
	public void show() {

		if (parentView.getVisibility() == View.GONE) {
			if (!isShow) {
				isShow = true;
				rlCommentLayout.startAnimation(animBottomIn);
				parentView.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Starts the exit animation whatever the current state; the sheet only becomes GONE, and
	 * showState(false) is sent, when that animation ends.
	 */
	public void hiden() {
		isShow = false;
		rlCommentLayout.startAnimation(animbottomOut);
	}

	/**
	 * Stores the sent text for the repeat check in onClick and empties the box, which in turn
	 * disables the send button through TextListener.
	 */
	public void submitFinish() {
		lastContent = etComment.getText().toString().trim();
		etComment.setText("");
	}

	/**
	 * Returns true when the sheet was visible and has started hiding, so a back-press handler can
	 * stop there; false otherwise.
	 */
	public boolean back() {
		if (parentView.getVisibility() == View.VISIBLE) {
			hiden();
			return true;
		} else {
			return false;
		}
	}

	private Animation animBottomIn;

	private Animation animbottomOut;

	private class AnimListener implements Animation.AnimationListener {
		@Override
		public void onAnimationStart(Animation animation) {
			if (isShow) {
				rlCommentLayout.setVisibility(View.VISIBLE);
			} else {
				hidenKeyBoard();
			}
		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}

		@Override
		public void onAnimationEnd(Animation animation) {
			// isShow is flipped back to false here, so after the entry finishes, a later hiden()
			// and its animation end are read as an exit.
			if (isShow) {
				showKeyBoard();
				isShow = !isShow;
				if (commentViewVisiableListener != null) {
					commentViewVisiableListener.showState(true);
				}
				etComment.requestFocus();
			} else {
				parentView.setVisibility(View.GONE);
				rlCommentLayout.setVisibility(View.GONE);
				if (commentViewVisiableListener != null) {
					commentViewVisiableListener.showState(false);
				}
			}
		}
	}

	/**
	 * Reflects visibility, so it stays true during the exit animation until that animation ends.
	 */
	public boolean isShow() {
		return parentView.getVisibility() == View.VISIBLE;
	}

	/**
	 * Keeps the send button's clickable state and background in step with whether the text has any
	 * non-space character.
	 */
	public class TextListener implements TextWatcher {

		private String inputText = "";

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			inputText = s.toString();
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// inputText holds the full text from the last onTextChanged, so this check sees the
			// text after the change.
			if (TextUtils.isEmpty(inputText.trim())) {
				ibtnRight.setClickable(false);
				ibtnRight.setBackgroundResource(R.drawable.send_comment_disable);
			} else {
				ibtnRight.setClickable(true);
				ibtnRight.setBackgroundResource(R.drawable.send_comment_click);
			}
		}

	}
}
