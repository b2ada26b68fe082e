package com.dravator.xinhuasdk.utils;

import android.content.Intent;

/**
 * Starts an activity on behalf of a view (see ToastUtils2.startActivity).
 */
public class UiUtils {

    private UiUtils() {
    }

    public static void showToast(Intent intent) {
        ToastUtils2.startActivity(intent);
    }
}
