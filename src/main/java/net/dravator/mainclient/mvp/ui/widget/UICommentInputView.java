/*
 * Shows a bottom comment input panel: it slides an input row in and out, checks the typed length
 * against a send limit, and reports send, cancel and visibility changes through
 * CommentViewListener. show() and hide() only set inputVisible and start an animation.
 * ToggleAnimationListener reads that flag to tell an opening run (status bar, keyboard, visibility
 * callback) from a closing one (keyboard down, views gone). In full-screen landscape windows,
 * translucent-status windows, the audio detail activity, or when forced, a global layout listener
 * measures the keyboard into softKeyHeight and pads the input row so it stays above the keyboard.
 * InputTextWatcher keeps the send button, the counter and the over-limit toast in step with the
 * trimmed text.
 */
package net.dravator.mainclient.mvp.ui.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.utils.HToast;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.MainActivity;
import net.dravator.mainclient.mvp.model.event.StringPairEvent;
import net.dravator.mainclient.mvp.tools.NavBarChecker;
import net.dravator.mainclient.mvp.tools.systembartint.StatusBarUtils;
import net.dravator.mainclient.mvp.tools.view.ViewLocationUtils;
import net.dravator.mainclient.mvp.ui.voice.activity.AudioPlayDetailActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * @描述: 自定义评论输入框
 */
public class UICommentInputView extends FrameLayout implements
		View.OnClickListener {
	
	private static final String TAG = "UICommentInputView";

	public static final String HINT_QUALITY_COMMENT = "优质评论将会在前排展示哦~";
	public static final String HINT_ASK_REPORTER = "在这里向示例新闻记者提问吧~";
	public static final String HINT_REPLY = "请输入回复内容~";
	public static final String HINT_OTHER_IDEAS = "请输入您的其他想法";
	
	public static final int MODE_KEEP_TEXT = 0;
	public static final int MODE_CLEAR_TEXT = 1;
	
	private static int sInstanceCount = 0;
	private static int sDefaultMode = MODE_CLEAR_TEXT;
	private CommentViewListener commentViewListener;
	private View rootView;
	private Animation showAnimation, hideAnimation;
	private EditText commentEditText;
	private TextView sendButton, noteText, limitCountText, currentCountText,
			replayText;
	private LinearLayout inputLayout, replayLayout, sendLayout;
	/**
	 * True only from show() until the show animation ends. The shared animation listener uses it
	 * to tell an opening run from a closing one.
	 */
	private boolean inputVisible = false;
	/**
	 * Receives the trimmed text taken by commitContent() just before the field is cleared.
	 */
	private String pendingContent = null;
	private Context mContext;
	/**
	 * Maximum trimmed length that can be sent. The counter turns red and the send button is
	 * disabled above it.
	 */
	private int limitSendCount = 120;
	private String hintText = "";
	/**
	 * When 1, show() empties the field before opening. Any other value keeps the previous text.
	 */
	private int commentShowFlag = 0;
	private boolean canSubmitWhenEmpty;
	/**
	 * Bottom padding from the inflated layout, captured in init(). Keyboard height is always added
	 * on top of this base, never on top of the current padding.
	 */
	int defaultPaddingBottom = 0;
	/**
	 * Last keyboard height after status and navigation bar corrections, clamped at 0.
	 */
	int softKeyHeight = 0;
	boolean isAudioDetail = false;
	private boolean translucentStatus;
	boolean isMainActivity = false;
	/**
	 * Keeps the global layout listener from being added more than once, however many setters call
	 * registerKeyboardListener().
	 */
	private boolean listenerAdded = false;
	private boolean forceFollowKeyboard = false;
	/**
	 * Together with previousOverLimit, lets the watcher detect the moment the text first goes over
	 * the limit.
	 */
	private boolean overLimit = false;
	private boolean previousOverLimit = false;

	public UICommentInputView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init();
	}

	public UICommentInputView(Context context) {
		super(context);
		mContext = context;
		init();
	}

	/**
	 * Returns false when the view was not built with an Activity context. Otherwise it tests the
	 * FLAG_FULLSCREEN bit in the window attributes.
	 */
	private boolean isFullScreen() {
		Context context = mContext;
		if (!(context instanceof Activity)) {
			return false;
		}
		Window window = ((Activity) context).getWindow();
		return (window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN;
	}

	/**
	 * Decides whether padding should include softKeyHeight. Any one of the four conditions is
	 * enough.
	 */
	private boolean needFollowKeyboard() {
		return isFullScreen() || isAudioDetail || translucentStatus
				|| forceFollowKeyboard;
	}

	private void hideKeyboard() {
		DensityUtils.hideSoftInput(mContext, commentEditText);
	}

	/**
	 * Sets overLimit and the counter colour from a length. With the default limit of 120, a length
	 * of 121 shows a red "121" next to "/120", and 120 stays dark gray.
	 */
	private void updateCounter(int currentLength) {
		if (currentLength > limitSendCount) {
			overLimit = true;
			currentCountText
					.setTextColor(mContext.getResources().getColor(R.color.red));
		} else {
			overLimit = false;
			currentCountText
					.setTextColor(mContext.getResources().getColor(R.color.darkgray));
		}
		currentCountText.setText(currentLength + "");
		limitCountText.setText("/" + limitSendCount);
	}

	/**
	 * Adds the keyboard-height listener at most once, and only for an Activity context. Later
	 * calls return at the first check, so the listener stays for the life of the decor view.
	 */
	private void registerKeyboardListener() {
		if (listenerAdded) {
			return;
		}
		Context context = getContext();
		if (!(context instanceof Activity)) {
			return;
		}
		// Registration needs either full screen in landscape, or one of audio detail, translucent
		// status or forced follow. Otherwise the method returns without adding anything.
		if (!isFullScreen() || !ScreenUtils.isLandscape()) {
			if (!isAudioDetail && !translucentStatus && !forceFollowKeyboard) {
				return;
			}
		}
		listenerAdded = true;
		Activity activity = (Activity) context;
		activity.getWindow().getDecorView().getViewTreeObserver()
				.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						Rect r = new Rect();
						Activity activity = (Activity) getContext();
						
						activity.getWindow().getDecorView()
								.getWindowVisibleDisplayFrame(r);
						// The decor view height minus the visible frame height gives the covered
						// part of the screen. For example, decor 2340 with a visible frame of
						// 0..1400 gives 940.
						int keyboardHeight = r.bottom - r.top;
						keyboardHeight = ((Activity) getContext()).getWindow()
								.getDecorView().getHeight() - keyboardHeight;
						// Skips layout passes where the raw value equals the stored height, so
						// repeated layouts do not reapply padding.
						if (keyboardHeight == softKeyHeight) {
							return;
						}
						softKeyHeight = keyboardHeight;
						// In the audio detail activity the status bar height is subtracted from
						// the raw value.
						if (isAudioDetail) {
							softKeyHeight = keyboardHeight
									- BarUtils.getStatusBarHeight();
						}
						NavBarChecker navBarChecker = NavBarChecker.INSTANCE;
						// In portrait with a navigation bar, its height is removed. Raw 940 with a
						// 130 px bar leaves 810.
						if (navBarChecker.hasNavBar(getContext())
								&& !ScreenUtils.isLandscape()) {
							softKeyHeight -= BarUtils.getNavBarHeight();
						}
						// Once the keyboard closes, the covered area can be smaller than the bar
						// heights taken off, so negatives are clamped to 0.
						if (softKeyHeight < 0) {
							softKeyHeight = 0;
						}
						StringBuilder sb = new StringBuilder();
						sb.append("keyboardHeightChanged raw=")
								.append(keyboardHeight)
								.append(" applied=")
								.append(softKeyHeight)
								.append(" needFollowKeyboard=")
								.append(needFollowKeyboard())
								.append(" navBarShown=")
								.append(navBarChecker.hasNavBar(getContext()))
								.append(" landscape=")
								.append(ScreenUtils.isLandscape());
						
						// Only layouts that follow the keyboard get the extra padding. The others
						// keep their existing padding here.
						if (needFollowKeyboard()) {
							inputLayout.setPadding(
									inputLayout.getPaddingLeft(),
									inputLayout.getPaddingTop(),
									inputLayout.getPaddingRight(),
									softKeyHeight + defaultPaddingBottom);
							sb.setLength(0);
							sb.append("keyboardHeightChanged applyPadding bottom=")
									.append(softKeyHeight + defaultPaddingBottom);
						}
					}
				});
	}

	public boolean isShowing() {
		return rootView.getVisibility() == View.VISIBLE;
	}

	public boolean isStatusBarTranslucent() {
		return translucentStatus;
	}

	/**
	 * Recomputes the input row padding from the current softKeyHeight, using the same rule as
	 * show(). It does nothing before init() has found the layout.
	 */
	public void applyPadding() {
		if (inputLayout == null) {
			return;
		}
		if (needFollowKeyboard()) {
			inputLayout.setPadding(inputLayout.getPaddingLeft(),
					inputLayout.getPaddingTop(), inputLayout.getPaddingRight(),
					softKeyHeight + defaultPaddingBottom);
		} else {
			inputLayout.setPadding(inputLayout.getPaddingLeft(),
					inputLayout.getPaddingTop(), inputLayout.getPaddingRight(),
					defaultPaddingBottom);
		}
	}

	/**
	 * Null or empty text hides the note. Otherwise the note is shown with the given text and
	 * colour.
	 */
	public void setNoteText(String text, int color) {
		if (!TextUtils.isEmpty(text)) {
			noteText.setVisibility(View.VISIBLE);
			noteText.setText(text);
			noteText.setTextColor(color);
		} else {
			noteText.setVisibility(View.GONE);
		}
	}

	/**
	 * Opens only when the panel is gone and no show is already in progress, so repeated calls
	 * during the animation are ignored.
	 */
	public void show() {
		if (rootView.getVisibility() == View.GONE && !inputVisible) {
			rootView.setVisibility(View.VISIBLE);
			inputVisible = true;
			if (commentShowFlag == 1) {
				commentEditText.setText("");
			}
			if (needFollowKeyboard()) {
				inputLayout.setPadding(inputLayout.getPaddingLeft(),
						inputLayout.getPaddingTop(),
						inputLayout.getPaddingRight(), softKeyHeight
								+ defaultPaddingBottom);
			} else {
				inputLayout.setPadding(inputLayout.getPaddingLeft(),
						inputLayout.getPaddingTop(),
						inputLayout.getPaddingRight(), defaultPaddingBottom);
			}
			StringBuilder stateSb = new StringBuilder();
			stateSb.append("show needFollowKeyboard=")
					.append(needFollowKeyboard())
					.append(" softKeyHeight=")
					.append(softKeyHeight)
					.append(" defaultPaddingBottom=")
					.append(defaultPaddingBottom)
					.append(" forceFollowKeyboard=")
					.append(forceFollowKeyboard)
					.append(" translucentStatus=")
					.append(translucentStatus)
					.append(" fullScreen=")
					.append(isFullScreen());
			commentEditText.setHint(hintText);
			// Refreshes the counter from the trimmed text, since the field may keep text from a
			// previous session.
			updateCounter(commentEditText.getText().toString().trim().length());
			// The rest of the opening (status bar, keyboard, listener callback) runs in
			// ToggleAnimationListener.
			inputLayout.startAnimation(showAnimation);
			commentEditText.requestFocus();
			// After 200 ms, landscape windows that do not follow the keyboard get hide-navigation
			// immersive flags through setFullScreenFlags().
			commentEditText.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (ScreenUtils.isLandscape()
							&& !needFollowKeyboard()) {
						setFullScreenFlags();
					}
				}
			}, 200);
		}
	}

	/**
	 * Separate instances are attached to the show and hide animations. Each decides its branch
	 * from inputVisible at the time of the callback, not from which animation fired.
	 */
	private class ToggleAnimationListener implements Animation.AnimationListener {
		@Override
		public void onAnimationStart(Animation animation) {
			if (inputVisible) {
				StringBuilder showSb = new StringBuilder();
				showSb.append("onAnimationStart show translucentStatus=")
						.append(translucentStatus)
						.append(" fullScreen=")
						.append(isFullScreen());
				// With a translucent status bar, opening makes it transparent and closing clears
				// the translucency again.
				if (translucentStatus && mContext instanceof Activity) {
					StatusBarUtils.setTransparentStatusBar((Activity) mContext);
				}
				inputLayout.setVisibility(View.VISIBLE);
			} else {
				StringBuilder hideSb = new StringBuilder();
				hideSb.append("onAnimationStart hide translucentStatus=")
						.append(translucentStatus);
				if (translucentStatus && mContext instanceof Activity) {
					StatusBarUtils.clearTranslucent((Activity) mContext);
				}
				// The keyboard goes down as soon as the closing slide starts.
				hideKeyboard();
			}
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			if (inputVisible) {
				StringBuilder showSb = new StringBuilder();
				showSb.append("onAnimationEnd beforeShowKeyboard needFollowKeyboard=")
						.append(needFollowKeyboard())
						.append(" softKeyHeight=")
						.append(softKeyHeight);
				if (commentViewListener != null) {
					commentViewListener.onVisibilityChanged(true);
				}
				showKeyboard();
				// Resets the flag so it is true only while the show animation runs. A later hide()
				// also sets it false before animating.
				inputVisible = !inputVisible;
				commentEditText.requestFocus();
				// In landscape the root view is widened to the app screen width.
				if (mContext != null && mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
					FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rootView
							.getLayoutParams();
					params.width = ScreenUtils.getAppScreenWidth();
					rootView.requestLayout();
				}
			} else {
				// Both views are made GONE only when the hide animation ends, so the slide-out
				// stays visible until it finishes.
				rootView.setVisibility(View.GONE);
				inputLayout.setVisibility(View.GONE);
				if (commentViewListener != null) {
					commentViewListener.onVisibilityChanged(false);
				}
			}
		}
	}

	/**
	 * Clearing the field triggers InputTextWatcher, which resets the counter and disables sending.
	 */
	public void commitContent() {
		pendingContent = commentEditText.getText().toString().trim();
		commentEditText.setText("");
	}

	public int getCommentShowFlag() {
		return commentShowFlag;
	}

	/**
	 * Returns the untrimmed text, or "" before the edit text exists.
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

	/**
	 * Only the send layout is handled here. A tap cannot reach this method while the watcher has
	 * the layout set non-clickable (empty or over-limit text).
	 */
	public void onClick(View view) {
		if (view.getId() == R.id.ll_send_comment) {
			String text = commentEditText.getText().toString().trim();
			// Empty or whitespace-only text is rejected with a toast unless empty submission has
			// been allowed.
			if (!canSubmitWhenEmpty && TextUtils.isEmpty(text)) {
				HToast.show("评论不能为空");
				return;
			}

			if (commentViewListener != null) {
				commentViewListener.onSend(commentEditText.getText().toString()
						.trim());
			}
			hideKeyboard();
			hide();
		}
	}

	/**
	 * Paints the send button in the app colour and makes it clickable whatever the argument. The
	 * watcher recomputes both on the next text change.
	 */
	public void setCanSubmitWhenZoreContent(boolean canSubmitWhenEmpty) {
		this.canSubmitWhenEmpty = canSubmitWhenEmpty;
		if (sendButton != null && sendLayout != null) {
			sendButton.setTextColor(mContext.getResources().getColor(
					R.color.app_color));
		}
		sendLayout.setClickable(true);
	}

	public void setCommentShowFlag(int commentShowFlag) {
		this.commentShowFlag = commentShowFlag;
	}

	public void setCommentViewVisiableListener(
			CommentViewListener commentViewListener) {
		this.commentViewListener = commentViewListener;
	}

	/**
	 * 设置输入框文本
	 * 
	 * @param content
	 */
	public void setContent(String content) {
		// content must not be null, because its length is used to put the cursor at the end.
		commentEditText.setText(content);
		commentEditText.setSelection(content.length());
	}

	/**
	 * 强制跟随键盘高度调整padding
	 * @param forceFollowKeyboard true 强制跟随键盘
	 */
	public void setForceFollowKeyboard(boolean forceFollowKeyboard) {
		// Registers the keyboard listener now, because the flag may have just made registration
		// possible.
		this.forceFollowKeyboard = forceFollowKeyboard;
		registerKeyboardListener();
	}

	public void setHintText(String hintText) {
		this.hintText = hintText;
	}

	/**
	 * Heights of zero or less are ignored.
	 */
	public void setInputEditTextHeight(int height) {
		if (height > 0) {
			commentEditText.getLayoutParams().height = height;
			requestLayout();
		}
	}

	/**
	 * The counter is reset to 0 whatever text the field currently holds.
	 */
	public void setLimitSendCount(int limitSendCount) {
		this.limitSendCount = limitSendCount;
		updateCounter(0);
	}

	public void setReplayNoteText(String text) {
		if (!TextUtils.isEmpty(text)) {
			replayLayout.setVisibility(View.VISIBLE);
			replayText.setText(text);
		} else {
			replayLayout.setVisibility(View.GONE);
		}
	}

	public void setSendButtonText(String text) {
		if (sendButton != null)
			sendButton.setText(text);
	}

	public void setStateBarTranslucentStatus(boolean translucentStatus) {
		// Like setForceFollowKeyboard, this may enable keyboard tracking, so registration is
		// retried.
		this.translucentStatus = translucentStatus;
		registerKeyboardListener();
	}

	/**
	 * On release outside the input row, the panel closes and the listener's cancel() runs. Every
	 * touch on the transparent area is consumed.
	 */
	private boolean handleTouch(View view, MotionEvent event) {
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_UP) {
			if (!ViewLocationUtils.isPointInView(inputLayout,
					(int) event.getX(), (int) event.getY())) {
				hide();
				if (commentViewListener != null)
					commentViewListener.cancel();
			}
		}
		return true;
	}

	/**
	 * Returns true when it closed a visible panel, so the caller can skip its own back handling.
	 */
	public boolean handleBackPressed() {
		if (rootView.getVisibility() == View.VISIBLE) {
			hide();
			return true;
		}
		return false;
	}

	/**
	 * Replaces the whole systemUiVisibility value with hide-navigation plus immersive, dropping
	 * any other bits that were set.
	 */
	protected void setFullScreenFlags() {
		if (mContext instanceof Activity) {
			Window window = ((Activity) mContext).getWindow();
			WindowManager.LayoutParams attrs = window.getAttributes();
			int flag = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE;
			attrs.systemUiVisibility = flag;
			window.setAttributes(attrs);
		}
	}

	/**
	 * Has no visibility guard. The hide animation's listener hides the keyboard at its start and
	 * removes the views at its end.
	 */
	public void hide() {
		inputVisible = false;

		inputLayout.startAnimation(hideAnimation);
	}

	public void showKeyboard() {
		DensityUtils.showSoftInput(mContext, commentEditText);
	}

	@SuppressLint("ClickaHbleViewAccessibility")
	public void init() {
		rootView = ((LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.comment_input_layout, null);
		addView(rootView);
		hintText = mContext.getResources().getString(
				R.string.comment_input_hint);
		rootView.setVisibility(View.GONE);
		commentEditText = (EditText) findViewById(R.id.etComment);
		commentEditText.addTextChangedListener(new InputTextWatcher());
		sendButton = (TextView) findViewById(R.id.tv_send_comment);
		noteText = (TextView) findViewById(R.id.tv_comment_note);
		noteText.setVisibility(View.GONE);
		limitCountText = (TextView) findViewById(R.id.tv_limitTextCount);
		currentCountText = (TextView) findViewById(R.id.tv_currentTextCount);
		updateCounter(0);
		sendLayout = (LinearLayout) findViewById(R.id.ll_send_comment);
		sendLayout.setOnClickListener(this);
		sendButton.setTextColor(mContext.getResources()
				.getColor(R.color.darkgray));
		// Sending starts disabled because the field starts empty.
		sendLayout.setClickable(false);
		replayText = (TextView) findViewById(R.id.tv_replay_message);
		replayLayout = (LinearLayout) findViewById(R.id.ll_replay_message);

		inputLayout = (LinearLayout) findViewById(R.id.rlCommentInputLayout);

		hideAnimation = AnimationUtils.loadAnimation(getContext(),
				R.anim.bottom_out);
		hideAnimation.setFillAfter(true);
		hideAnimation.setAnimationListener(new ToggleAnimationListener());

		showAnimation = AnimationUtils.loadAnimation(getContext(),
				R.anim.bottom_in);
		showAnimation.setFillAfter(true);
		showAnimation.setAnimationListener(new ToggleAnimationListener());

		defaultPaddingBottom = inputLayout.getPaddingBottom();
		Activity activity = ActivityUtils.getActivityByContext(getContext());
		isAudioDetail = (activity != null && activity instanceof AudioPlayDetailActivity);
		isMainActivity = (activity != null && activity instanceof MainActivity);
		// Registration runs only after isAudioDetail is known, since that flag alone can enable
		// it.
		registerKeyboardListener();
		// 底色透明的控件，为了点击区域响应事件
		((FrameLayout) findViewById(R.id.alPhaFrameLayout)).setOnTouchListener((view, event) -> handleTouch(view, event));
		commentEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(!hasFocus) {
					// Each time the field loses focus, a StringPairEvent is posted on the default
					// EventBus.
					StringPairEvent mEvent = new StringPairEvent("LiveVideoDetailActivity");
					EventBus.getDefault().post(mEvent);
				}
			}
		});
	}

	/**
	 * Example with limit 120: empty text gives a gray, unclickable send button; 50 characters
	 * gives the app colour and a clickable button; 121 characters gives gray again, plus one
	 * toast.
	 */
	public class InputTextWatcher implements TextWatcher {

		@Override
		public void afterTextChanged(Editable s) {
			String content = s.toString().trim();
			int currentCount = content.trim().length();

			if (!canSubmitWhenEmpty && TextUtils.isEmpty(content)) {
				sendButton.setTextColor(mContext.getResources().getColor(
						R.color.darkgray));
				sendLayout.setClickable(false);
			} else if (currentCount > limitSendCount) {
				sendButton.setTextColor(mContext.getResources().getColor(
						R.color.darkgray));
				sendLayout.setClickable(false);
			} else {
				sendButton.setTextColor(mContext.getResources().getColor(
						R.color.app_color));
				sendLayout.setClickable(true);
			}
			updateCounter(currentCount);
			// The toast fires only when the text crosses from within the limit to over it. Further
			// typing while already over the limit shows no new toast.
			if (overLimit && previousOverLimit != overLimit) {
				HToast.show("已超出" + limitSendCount + "字限制");
			}
			previousOverLimit = overLimit;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}
	}

	/**
	 * onVisibilityChanged fires at the end of each animation, onSend when the send button is
	 * tapped, and cancel when the user taps outside the panel.
	 */
	public interface CommentViewListener {
		void onVisibilityChanged(boolean visible);

		void onSend(String contentStr);

		void onHintChanged(String hintText, int hintTxtSize);
		
		void cancel();
		
		void onReplyRequested(String replayText, String targetId);
	}

}
