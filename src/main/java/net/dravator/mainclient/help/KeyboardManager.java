/*
 * Lazily created singleton that hides or toggles the soft keyboard through a cached
 * InputMethodManager.
 */
package net.dravator.mainclient.help;

import android.content.Context;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

public class KeyboardManager {
	private InputMethodManager inputMethodManager;
	private static KeyboardManager softKeyboardManager;

	private KeyboardManager() {

	}

	public static KeyboardManager getStance() {
		if (softKeyboardManager == null) {
			softKeyboardManager = new KeyboardManager();
		}
		return softKeyboardManager;
	}

	/**
	 * 隐藏软键盘
	 * 
	 * @param inputView
	 *            输入框所在窗口的token
	 */
	public void hidenSoftKeyboard(Context context, IBinder inputView) {
		// The manager comes from the first context passed in and is kept for the singleton's
		// lifetime; contexts passed later are not used to look it up.
		if (inputMethodManager == null) {
			inputMethodManager = (InputMethodManager) context
					.getSystemService(Context.INPUT_METHOD_SERVICE);
		}
		inputMethodManager.hideSoftInputFromWindow(inputView, 0);
	}

	/**
	 * 显示软键盘
	 */
	public void showSoftKeyboard(Context context, IBinder view) {
		if (inputMethodManager == null) {
			inputMethodManager = (InputMethodManager) context
					.getSystemService(Context.INPUT_METHOD_SERVICE);
		}
		// This toggles rather than forces the keyboard, so a call while it is already visible may
		// hide it.
		inputMethodManager.toggleSoftInput(0,
				InputMethodManager.HIDE_NOT_ALWAYS);
	}
}
