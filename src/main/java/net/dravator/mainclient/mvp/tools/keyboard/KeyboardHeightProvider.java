/*
 * Measures soft-keyboard height with a PopupWindow that has zero width and full height, placed
 * over the activity's content view. Its adjust-resize input mode lets the popup's window shrink
 * when the keyboard opens. A global-layout listener on the popup content recomputes the height on
 * each layout pass. The height is the display height minus the visible frame, with the status bar
 * usually removed, and it is sent with the orientation to the listener. Callers construct it, set
 * a listener, call showAtBottom once the content view has a window, and call close to stop.
 */
package net.dravator.mainclient.mvp.tools.keyboard;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.PopupWindow;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.tools.notch.NotchHelper;

/** 
* <p>描述: 用于监听软键盘弹出  <br> 
*/ 

public class KeyboardHeightProvider extends PopupWindow {
	// 日志标记
	@SuppressWarnings("unused")
	private static final String TAG = "sample_KeyboardHeightProvider";
	/** PopupWindow 宿主布局 */
	private View contentView;
	/** PopupWindow parent 布局 */
	private View parentView;
	/** 关联的Activity */
	private Activity activity;
	/** 键盘高度变化监听 */
	private KeyboardHeightListener listener;

	/** 键盘竖向高度 */
	private int portraitKeyboardHeight;

	/** 键盘横向高度 */
	@SuppressWarnings("unused")
	private int landscapeKeyboardHeight;

	public KeyboardHeightProvider(Activity activity) {
		super(activity);
		this.activity = activity;

		// 初始化PopupWindow 布局
		LayoutInflater inflator = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.contentView = inflator.inflate(
					R.layout.view_keyboard_popwindow, null, false);
			setContentView(this.contentView);

			// 设置键盘不要覆盖到Activity
			setSoftInputMode(LayoutParams.SOFT_INPUT_ADJUST_RESIZE
					| LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
			// Keeping the popup tied to the input method, together with ADJUST_RESIZE, is what
			// makes its visible frame shrink as the keyboard opens.
			setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);

			// 设置获取父布局
			parentView = activity.findViewById(android.R.id.content);

			// 设置宽度是0,高度是全屏 
			setWidth(0);
			// Zero width gives the popup no visible area, while full height lets its visible frame
			// span the screen, so the keyboard shows up as a shortened bottom.
			setHeight(LayoutParams.MATCH_PARENT);
			
			// Fires on every layout pass, including ones unrelated to the keyboard, so the same
			// height can be reported repeatedly.
			contentView.getViewTreeObserver().addOnGlobalLayoutListener(
					new ViewTreeObserver.OnGlobalLayoutListener() {
						@Override
						public void onGlobalLayout() {
							if (contentView != null) {
								handleGlobalLayout();
							}
						}
					});
		
	}


	/**
	 * 获取屏幕方向
	 *
	 * @return 返回的屏幕方向
	 */
	private int getScreenOrientation() {
		return activity.getResources().getConfiguration().orientation;
	}

	/**
	 * 处理PopupWindow 全局布局改变的事件
	 */
	private void handleGlobalLayout() {
		// 得到Activity 屏幕高度
		WindowManager wm =(WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
		int screenHeight = wm.getDefaultDisplay().getHeight();

		// 键盘实际高度
		Rect rect = new Rect();
		contentView.getRootView().getWindowVisibleDisplayFrame(rect);
		int orientation = getScreenOrientation();

		// 键盘高度
		int keyboardHeight = screenHeight - (rect.bottom - rect.top);

		// Example: a 2340 px display whose visible frame runs from 80 to 1440 gives 2340 − 1360 =
		// 980. Subtracting an 80 px status bar leaves 900. A missing resource id leaves
		// statusBarHeight at 0.
		int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
		int statusBarHeight = 0;
		if (resourceId > 0) {
			statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);
		}
        // On Samsung or Xiaomi brands (case-insensitive), where NotchHelper.hasNotch returns true,
        // the status bar stays included; every other device subtracts it.
        String brand = Build.BRAND;
        if (brand != null
                && (brand.toLowerCase().contains("samsung") || brand.toLowerCase().contains("xiaomi"))
                && NotchHelper.getInstance().hasNotch(activity.getWindow())) {
            //三星、小米 需要刘海屏适配

            //不需要减去状态栏的高度
        } else {
            keyboardHeight -= statusBarHeight;
        }

		// Zero is reported without touching the stored heights. Any nonzero value, even a negative
		// one, is stored under the current orientation and then reported.
		if (keyboardHeight == 0) {
			notifyListener(0, orientation);
		}
		else {



			if (orientation == Configuration.ORIENTATION_PORTRAIT) {
				portraitKeyboardHeight = keyboardHeight;
				notifyListener(keyboardHeight, orientation);
			} else {
				landscapeKeyboardHeight = keyboardHeight;
				notifyListener(keyboardHeight, orientation);
			}

		}

	}

	/**
	 * 通知键盘变换的监听
	 *
	 * @param keyboardHeight 键盘的高度
	 * @param orientation    键盘的方向
	 */
	private void notifyListener(int keyboardHeight, int orientation) {
		if (listener != null) {
			listener.onKeyboardHeightChanged(keyboardHeight, orientation);
		}
	}

	/**
	 * 关闭键盘
	 */
	public void close() {
		// Clearing the listener before dismissing means no layout pass during dismissal reaches
		// it.
		this.listener = null;
		this.dismiss();
	}

	/**
	 * 当前Activity 过的键盘高度发送改变
	 *
	 * @param listener 要监听键盘高度的回调
	 */
	public void setListener(KeyboardHeightListener listener) {
		this.listener = listener;
	}

	/**
	 * 展示键盘PopupWindow
	 */
	public void showAtBottom() {
		if (!isShowing()) {
			// Without a window token the popup cannot attach, so the call returns silently and
			// must be repeated once the view is attached.
			if (parentView.getWindowToken() == null) {
				return;
			}

			// 键盘PopupWinow 背景色
			setBackgroundDrawable(new ColorDrawable(0));
			// The isShowing guard makes repeat calls no-ops. Placement at the parent's top-left,
			// with zero width, keeps the popup invisible.
			showAtLocation(parentView, Gravity.NO_GRAVITY, 0, 0);
		}
	}

}
