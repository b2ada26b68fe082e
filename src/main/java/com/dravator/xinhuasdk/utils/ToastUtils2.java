package com.dravator.xinhuasdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dravator.xinhuasdk.base.HBaseApplication;

/**
 * Default actions behind IView calls made outside a screen: start an activity from wherever the
 * app is, show a message, plus screen size helpers.
 */
public class ToastUtils2 {

    private ToastUtils2() {
    }

    /**
     * Starts from the activity on top of AppManager's stack; without one, from the application
     * as a new task.
     */
    public static void startActivity(Intent intent) {
        HBaseApplication app = HBaseApplication.getInstance();
        Activity top = app == null || app.getAppComponent() == null ? null
                : app.getAppComponent().appManager().getTopActivity();
        if (top != null && !top.isFinishing()) {
            top.startActivity(intent);
        } else if (app != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            app.startActivity(intent);
        }
    }

    public static void show(String message) {
        HToast.show(message);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * dp to whole pixels, rounded.
     */
    public static int dp2px(Context context, float dp) {
        return DensityUtils.dp2px(context, dp);
    }
}
