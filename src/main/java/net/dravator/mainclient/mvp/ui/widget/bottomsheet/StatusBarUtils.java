/*
 * Reads the status bar height and switches the status bar between a light style with dark icons
 * and a dark style. The public enable and disable methods both go through applyStatusBarStyle. On
 * API 23 and later it sets or clears the light-status-bar flag while keeping the other system UI
 * flags. On older versions it only changes the bar color, using light gray instead of white in
 * light mode.
 */
package net.dravator.mainclient.mvp.ui.widget.bottomsheet;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtils {

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Activity activity) {
        int statusBarHeight = 0;
        // Looks up the platform's status_bar_height dimension by name; when it is not found the id
        // is 0 and the method returns 0.
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    /**
     * 关闭状态栏亮色模式（黑底）
     */
    public static void disableLightStatusBar(Activity activity) {
        applyStatusBarStyle(activity, false);
    }

    /**
     * 开启状态栏亮色模式（白底黑字）
     */
    public static void enableLightStatusBar(Activity activity) {
        applyStatusBarStyle(activity, true);
    }

    private static void applyStatusBarStyle(Activity activity, boolean lightMode) {
        // A null activity or window makes the call do nothing.
        if (activity == null) return;
        Window window = activity.getWindow();
        if (window == null) return;

        // The current flags are read first so that OR and AND NOT change only the light-status-bar
        // bit.
        int visibility = window.getDecorView().getSystemUiVisibility();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // API 23+ 原生支持
            if (lightMode) {
                window.getDecorView().setSystemUiVisibility(visibility | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                window.setStatusBarColor(Color.WHITE);
            } else {
                window.getDecorView().setSystemUiVisibility(visibility & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                window.setStatusBarColor(Color.BLACK);
            }
        } else {
            // 低版本：绘制系统栏背景并清除透明状态栏，亮色模式使用浅灰色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (lightMode) {
                window.setStatusBarColor(Color.parseColor("#E0E0E0"));
            } else {
                window.setStatusBarColor(Color.BLACK);
            }
        }
    }

    /**
     * 从 Window 清除亮色状态栏标志
     */
    private static void clearLightStatusBarFlag(Window window) {
        // Does nothing below API 23, where the flag does not exist; all other visibility bits are
        // kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int visibility = window.getDecorView().getSystemUiVisibility();
            visibility &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            window.getDecorView().setSystemUiVisibility(visibility);
        }
    }

    /**
     * 为 Window 设置亮色状态栏标志
     */
    private static void setLightStatusBarFlag(Window window) {
        // Uses the same guard and read-modify-write as clearLightStatusBarFlag, setting the bit
        // instead of clearing it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int visibility = window.getDecorView().getSystemUiVisibility();
            visibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            window.getDecorView().setSystemUiVisibility(visibility);
        }
    }

}
