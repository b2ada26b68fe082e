/*
 * Shows and hides the soft keyboard through one shared, lazily created instance that caches the
 * input method service. The first show or hide call gets the InputMethodManager from the context
 * passed in, and later calls reuse it.
 */
package net.dravator.mainclient.util.device;

import android.content.Context;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

/**
 * 软件盘管理类
 */

public class KeyboardManager {
    private static KeyboardManager softKeyboardManager;
    private InputMethodManager im;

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
     * @param mContext   上下文
     * @param windowBind 窗口token
     */
    public void hidenSoftKeyboard(Context mContext, IBinder windowBind) {
        // Only the context from the first call is used to fetch the service.
        if (im == null)
            im = (InputMethodManager) mContext
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
        im.hideSoftInputFromWindow(windowBind, 0);
    }

    /**
     * 显示软键盘
     *
     * @param mContext   上下文
     * @param windowBind 窗口token
     */
    public void showSoftKeyboard(Context mContext, IBinder windowBind) {
        if (im == null)
            im = (InputMethodManager) mContext
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the current state, so calling this while the keyboard is up hides
        // it, and the window token is not passed on.
        im.toggleSoftInput(0,
                InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
