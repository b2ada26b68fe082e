/*
 * Adjusts an activity window's status bar and keyboard behaviour. It can draw content under a
 * transparent bar and undo that, switch the bar icons between dark and light, set a solid bar
 * colour, pad a view by the bar height, and switch the soft input mode between resize and pan.
 * Each system UI change reads the decor view's current flags, sets or clears only its own bits and
 * writes them back, so changes made by other calls are kept. Every method returns quietly on a
 * null activity or context.
 */
package net.dravator.mainclient.mvp.tools.systembartint;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar helper: transparent/translucent status bar, dark or light status bar icons, status bar
 * colour, and top padding for views drawn under the status bar.
 */
public class StatusBarUtils {

    /**
     * 状态栏高度(px)，取系统 dimen status_bar_height，取不到时按 25dp 计算
     */
    public static int getStatusBarHeight(Context context) {
        if (context == null) {
            return 0;
        }
        // The height is looked up by name among the platform's resources; getIdentifier returns 0
        // when no such dimen exists.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        // The fallback is 25 dp rounded to the nearest pixel: at density 3 that is 75 + 0.5,
        // truncated to 75.
        return (int) (25 * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 内容延伸到状态栏下，状态栏透明
     */
    public static void setTransparentStatusBar(Activity activity) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        // The translucent flag must be off and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS on, or the window
        // ignores the setStatusBarColor call below.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decorView = window.getDecorView();
        int visibility = decorView.getSystemUiVisibility();
        // LAYOUT_FULLSCREEN lets the layout extend under the status bar, and LAYOUT_STABLE keeps
        // the insets steady when bars show or hide.
        visibility |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        decorView.setSystemUiVisibility(visibility);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * 取消内容延伸到状态栏下
     */
    public static void clearTranslucent(Activity activity) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        View decorView = window.getDecorView();
        int visibility = decorView.getSystemUiVisibility();
        // Only the two layout bits are removed; any status bar colour set earlier stays as it was.
        visibility &= ~(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        decorView.setSystemUiVisibility(visibility);
    }

    /**
     * @param darkIcons true: 状态栏文字/图标为深色（浅色背景）；false: 浅色文字/图标
     */
    public static void setLightMode(Activity activity, boolean darkIcons) {
        if (activity == null) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        int visibility = decorView.getSystemUiVisibility();
        if (darkIcons) {
            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR asks for dark icons meant for a light bar
            // background.
            visibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            visibility &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(visibility);
    }

    /**
     * @return false when the status bar icons cannot be switched (no activity)
     */
    public static boolean setStatusBarLightMode(Activity activity, boolean darkIcons) {
        if (activity == null) {
            return false;
        }
        // The result only reports whether an activity was given, not whether the system applied
        // the flag.
        setLightMode(activity, darkIcons);
        return true;
    }

    public static void setStatusBarColor(Activity activity, int color) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        // The same flag pair as in setTransparentStatusBar is needed for the colour to take
        // effect. The layout bits are not touched, so content keeps its current position relative
        // to the bar.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /**
     * 给延伸到状态栏下的标题栏加上状态栏高度的顶部内边距
     */
    public static void setStatusBarPadding(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        // The bar height is added to the existing top padding, so calling this twice on one view
        // pads it twice.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + getStatusBarHeight(context),
                view.getPaddingRight(), view.getPaddingBottom());
    }

    /**
     * 输入法弹出期间：窗口随键盘调整大小
     */
    public static void enterInputMode(Activity activity) {
        if (activity == null) {
            return;
        }
        // With adjust-resize the window shrinks while the keyboard is up, so content above the
        // keyboard stays reachable.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public static void exitInputMode(Activity activity) {
        if (activity == null) {
            return;
        }
        // Adjust-pan instead shifts the window to keep the focused field visible, without resizing
        // the layout.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }
}
