package com.dravator.xinhuasdk.utils;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import app.binding.ToastBinding;

/**
 * App-wide toast in the layout_toast look. init(Application) must run first (HBaseApplication
 * does it); before that, calls are ignored. May be called from any thread: the toast is shown on
 * the main thread, and a new toast replaces the one still showing.
 *
 * Besides show/showShort/showLong the class answers to the other names its callers use for the
 * same two calls (short toast of a text, short toast of a string resource).
 */
public class HToast {
    private static Application sApplication;
    private static Toast sToast;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private HToast() {
    }

    public static void init(Application application) {
        sApplication = application;
    }

    private static void make(final CharSequence text, final int iconRes, final int duration) {
        if (sApplication == null || TextUtils.isEmpty(text)) return;
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    make(text, iconRes, duration);
                }
            });
            return;
        }
        if (sToast != null) {
            sToast.cancel();
        }
        ToastBinding binding = ToastBinding.inflate(LayoutInflater.from(sApplication));
        binding.text.setText(text);
        if (iconRes != 0) {
            binding.text.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
        }
        Toast toast = new Toast(sApplication);
        toast.setView(binding.getRoot());
        toast.setDuration(duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        sToast = toast;
        toast.show();
    }

    private static String text(@StringRes int resId) {
        return sApplication == null ? null : sApplication.getString(resId);
    }

    public static void show(CharSequence text) {
        make(text, 0, Toast.LENGTH_SHORT);
    }

    public static void show(@StringRes int resId) {
        show(text(resId));
    }

    public static void showLong(CharSequence text) {
        make(text, 0, Toast.LENGTH_LONG);
    }

    public static void showLong(@StringRes int resId) {
        showLong(text(resId));
    }

    /**
     * A toast with an icon above the text.
     */
    public static void show(@DrawableRes int iconRes, CharSequence text) {
        make(text, iconRes, Toast.LENGTH_SHORT);
    }
}
