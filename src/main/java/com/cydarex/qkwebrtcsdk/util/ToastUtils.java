/*
 * Shows short toasts using QkRTCDef.getInstance() as the context; shortShow reuses one cached
 * Toast below Android P, while showToast always creates a new one.
 */
package com.cydarex.qkwebrtcsdk.util;

import android.annotation.SuppressLint;
import android.os.Build;
import android.widget.Toast;

public class ToastUtils {
    private static Toast mToast;

    private ToastUtils() {
    }

    @SuppressLint("ShowToast")
    public static void shortShow(String shortShowMessage) {
        // On P and later, each call makes its own Toast and leaves the cached one untouched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Toast.makeText(QkRTCDef.getInstance(), shortShowMessage, Toast.LENGTH_SHORT).show();
            return;
        }
        // Below P, the first call creates the shared Toast, and later calls only swap its text
        // before showing it again.
        if (mToast == null) {
            mToast = Toast.makeText(QkRTCDef.getInstance(), shortShowMessage, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(shortShowMessage);
        }
        mToast.show();
    }

    public static void showToast(String toast) {
        Toast.makeText(QkRTCDef.getInstance(), toast, Toast.LENGTH_SHORT).show();
    }
}
