/*
 * Provides an overlay reply box that slides in from the bottom over a touch-catching backdrop,
 * shows the signed-in user's name and circular avatar, and hands the entered text to a callback.
 * show and hiden only start the in and out animations. The shared AnimListener finishes each
 * transition: after showing it opens the keyboard and focuses the input, and after hiding it sets
 * the overlay GONE, reporting either state to the visibility listener. A text watcher enables the
 * send button only for non-blank input.
 */
package net.dravator.mainclient.widget;

import android.content.Context;
import android.graphics.Bitmap;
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

import com.cyraren.utils.App;
import com.cyraren.utils.ImageLoadCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import net.dravator.mainclient.R;
import net.dravator.mainclient.activity.MainApplication;
import net.dravator.mainclient.entity.user.UserModel;
import net.dravator.mainclient.util.device.KeyboardManager;
import net.dravator.mainclient.util.midea.BitMapCirUnits;
import net.dravator.mainclient.util.txt.UserNickNameShowUnits;
import net.dravator.mainclient.util.view.ViewConstansPointUtil;

public class UIAskReplyView extends FrameLayout implements View.OnClickListener {
	private View parentView;
	private EditText etComment;
	private TextView tvSend;
	private TextView tvCancle;
	private TextView tvUserName;
	private ImageView ivUserHead;
	private RelativeLayout rlCommentLayout;
	private Animation animbottomOut, animBottomIn;
	/**
	 * Set true by show and false by hiden, and read by AnimListener to pick the direction. It is
	 * reset to false once the show animation ends, so from then on only parentView visibility
	 * tells whether the box is open.
	 */
	private boolean isShow = false;
	private TextView tvName;

	public interface OnConfirm {
		public void handleOnConfirm(String commentContent);
	}

	public void setOnConfirmHandler(OnConfirm handler) {
		this.confirm = handler;
	}

	private OnConfirm confirm;

	private UICommentInputView.IcommentViewVisiableListener commentViewVisiableListener;

	public UIAskReplyView(Context context) {
		super(context);
		init();
	}

	public UIAskReplyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * Inflates the layout into this frame and keeps the overlay GONE until show. Both animations
	 * keep their end state (fillAfter) and each gets its own AnimListener.
	 */
	public void init() {
		LayoutInflater layoutInflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		parentView = layoutInflater.inflate(R.layout.ask_reply_layout, null);
		this.addView(parentView);
		tvUserName = (TextView) findViewById(R.id.tvAskUserName);
		ivUserHead = (ImageView) findViewById(R.id.ivAskUserHead);

		tvName = (TextView) findViewById(R.id.tvName);

		parentView.setVisibility(View.GONE);

		tvCancle = (TextView) findViewById(R.id.tvCancle);
		tvCancle.setOnClickListener(this);

		tvSend = (TextView) findViewById(R.id.tvSend);
		tvSend.setOnClickListener(this);

		etComment = (EditText) findViewById(R.id.etComment);
		etComment.addTextChangedListener(new TextListener());

		rlCommentLayout = (RelativeLayout) findViewById(R.id.rlCommentInputLayout);

		animbottomOut = AnimationUtils.loadAnimation(getContext(),
				R.anim.bottom_out);
		animbottomOut.setFillAfter(true);
		animbottomOut.setAnimationListener(new AnimListener());

		animBottomIn = AnimationUtils
				.loadAnimation(getContext(), R.anim.bottom_in);
		animBottomIn.setFillAfter(true);
		animBottomIn.setAnimationListener(new AnimListener());

		FrameLayout alPhaFrameLayout = (FrameLayout) findViewById(R.id.alPhaFrameLayout);
		// Every touch on the backdrop is consumed. A touch whose x and y fall outside the input
		// area, as judged by checkViewConstansPoint, hides the box.
		alPhaFrameLayout.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (!ViewConstansPointUtil.checkViewConstansPoint(
						rlCommentLayout, (int) event.getX(), (int) event.getY()))
					hiden();

				return true;
			}

		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvCancle:
			hiden();
			break;
		case R.id.tvSend: {

			// When an OnConfirm handler is set, it receives the trimmed text even if it is empty,
			// and the box is not hidden. Without a handler, blank text shows a toast, while
			// non-blank text hides the keyboard and the box and submits the text to the visibility
			// listener.
			if (confirm != null) {
				confirm.handleOnConfirm(etComment.getText().toString().trim());
			} else {
				if (!TextUtils.isEmpty(etComment.getText().toString().trim())) {

					hidenKeyBoard();
					hiden();
					if (commentViewVisiableListener != null)
						commentViewVisiableListener.submit(etComment.getText()
								.toString().trim());
				} else {
					ToastView.showLong("评论不能为空");
				}
			}
			break;
		}
		default:
			break;
		}
	}

	public void hidenKeyBoard() {
		KeyboardManager.getStance().hidenSoftKeyboard(getContext(),
				etComment.getWindowToken());
	}

	private void showKeyBoard() {
		KeyboardManager.getStance().showSoftKeyboard(getContext(),
				etComment.getWindowToken());
	}

	/**
	 * Decodes a URL-encoded name as UTF-8 before display. Malformed input such as "a%2" throws
	 * IllegalArgumentException and leaves the previous text in place.
	 */
	public void setName(String name) {
		if (tvName != null) {
			try {
				String name2 = URLDecoder.decode(name, "UTF-8");
				tvName.setText(name2);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
		}
	}

	public void show() {
		// Runs only when the overlay is GONE and no show is pending, so repeated calls during the
		// in animation do nothing.
		if (parentView.getVisibility() == View.GONE && !isShow) {
			UserModel userModel = MainApplication.getInstance().getUserModel();
			if (userModel != null) {
				// A blank nickname falls back to a name built from the account by
				// UserNickNameShowUnits. With no user model, a fixed default name is shown and no
				// avatar is loaded.
				if (TextUtils.isEmpty(userModel.getUsernick()))
					tvUserName.setText(UserNickNameShowUnits.doHandleUName(userModel.getAccount()));
				else
					tvUserName.setText(userModel.getUsernick());

				ImageLoadCallback imageLoadCallback = new ImageLoadCallback() {
					@Override
					public void imageLoadFinish(ImageView imageView,
							Bitmap bitmap, String imagePath) {
						// A non-null loaded bitmap is passed through BitMapCirUnits, and the
						// result replaces the default head image given to display.
						if (bitmap != null) {
							Bitmap b = BitMapCirUnits.getIns().doHandle(bitmap);
							ivUserHead.setImageBitmap(b);
						}
					}
				};

				App.getInstance()
						.getImageLoaderUtils()
						.display(userModel.getHeadimage(), ivUserHead,
								R.drawable.list_item_big_head_default,
								imageLoadCallback);
			} else {
				tvUserName.setText("新华社客户端网友");
			}
			isShow = true;
			rlCommentLayout.startAnimation(animBottomIn);
			parentView.setVisibility(View.VISIBLE);
		}
	}

	public void hiden() {
		isShow = false;
		// Only starts the out animation; the overlay becomes GONE later, in onAnimationEnd.
		rlCommentLayout.startAnimation(animbottomOut);
	}

	public void submitFinish() {
		etComment.setText("");
	}

	/*
	 * 返回按钮
	 */
	public boolean back() {
		// Returns true when the press was used to start hiding, so callers can skip their own back
		// handling.
		if (parentView.getVisibility() == View.VISIBLE) {
			hiden();
			return true;
		}
		return false;
	}

	public void setCommentViewVisiableListener(
			UICommentInputView.IcommentViewVisiableListener commentViewVisiableListener) {
		this.commentViewVisiableListener = commentViewVisiableListener;
	}

	public boolean isShow() {
		return parentView.getVisibility() == View.VISIBLE;
	}

	/**
	 * Stores the latest text in onTextChanged. After each change it makes send unclickable with
	 * the disabled drawable for blank or whitespace-only text, and clickable with the active
	 * drawable otherwise. Until the first edit, the button keeps the state set by the layout.
	 */
	public class TextListener implements TextWatcher {
		private String inputText = "";

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			inputText = s.toString();
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			if (TextUtils.isEmpty(inputText.trim())) {
				tvSend.setClickable(false);
				tvSend.setTextColor(Color.parseColor("#959595"));
				tvSend.setBackgroundResource(R.drawable.ask_send_desable);
			} else {
				tvSend.setClickable(true);
				tvSend.setTextColor(Color.parseColor("#477ed5"));
				tvSend.setBackgroundResource(R.drawable.ask_send_click);
			}
		}
	}

	private class AnimListener implements Animation.AnimationListener {
		@Override
		public void onAnimationStart(Animation animation) {
			// At the start of the show animation the input area is made visible; at the start of
			// the hide animation the keyboard is closed.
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
			if (isShow) {
				showKeyBoard();
				// isShow is cleared once the show completes, so show's guard then depends on
				// parentView being VISIBLE, and the next hiden still sets false.
				isShow = !isShow;
				if (commentViewVisiableListener != null)
					commentViewVisiableListener.showState(true);
				etComment.requestFocus();
			} else {
				// Hiding ends with both the overlay and the input area GONE, which lets show run
				// again.
				parentView.setVisibility(View.GONE);
				rlCommentLayout.setVisibility(View.GONE);
				if (commentViewVisiableListener != null)
					commentViewVisiableListener.showState(false);

			}
		}
	}
}
