package com.cyraren.dialog;

import android.widget.Toast;

import com.cyraren.utils.App;

/**
 * Short toast on the application context; a new message replaces the one shown.
 */
public class ToastView {

	private static Toast toast;

	public static void showToast(String text) {
		if (toast != null) {
			toast.cancel();
		}
		toast = Toast.makeText(App.getInstance(), text, Toast.LENGTH_SHORT);
		toast.show();
	}

	public static void showToast(int resId) {
		showToast(App.getInstance().getString(resId));
	}
}
