/*
 * A lazily created singleton that hides or toggles the soft keyboard, fetching the
 * InputMethodManager from the first context it is given and reusing it afterwards.
 */
package net.dravator.mainclient.app.utils;

import android.content.Context;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

/**
 * @Desc: 输入法帮助类
 */
public class SoftInputHelper {
    private InputMethodManager inputMethodManager;
    private static SoftInputHelper instance;

    private SoftInputHelper() {
    }

    public static SoftInputHelper getInstance() {
        if (null == instance) {
            instance = new SoftInputHelper();
        }
        return instance;
    }

    public void hideSoftInput(Context context, IBinder ib) {
        // The manager is looked up only once; later calls reuse it and do not consult their own
        // context.
        if (null == inputMethodManager) {
            inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        // ib is the window token of a view in the window whose keyboard should close.
        inputMethodManager.hideSoftInputFromWindow(ib, 0); //隐藏键盘
    }

    public void toggleSoftInput(Context context, IBinder ib) {
        if (null == inputMethodManager) {
            inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        // Shows the keyboard if it is hidden and hides it if it is shown; ib is not used by this
        // call.
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }


}
