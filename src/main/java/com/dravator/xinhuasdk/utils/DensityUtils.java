/*
 * Static helpers, none sharing state, that read what they need from the given Context or the
 * system each call. They convert dp and px with the display density and show or hide the soft
 * keyboard. They also adjust window flags and padding, query the package manager and classify the
 * active network. The rest format durations, look up a process name and probe for su binaries.
 */
package com.dravator.xinhuasdk.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import java.io.File;
import java.util.List;
import java.util.Locale;

/**
 * Screen, keyboard, network, package and device helpers.
 */
public class DensityUtils {

    /**
     * No instances; every member is static.
     */
    private DensityUtils() {
    }

    /**
     * applyDimension multiplies dp by the display density: 16dp at density 2.0 gives 32f.
     */
    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Rounded to the nearest whole pixel.
     */
    public static int dp2px(Context context, float dp) {
        // At density 1.5, 10.3dp is 15.45, which rounds to 15.
        return Math.round(dpToPx(context, dp));
    }

    public static int px2dp(Context context, float px) {
        // Divides by the density and rounds: 45px at density 3.0 gives 15.
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /**
     * Metrics of the whole display (real size where the window manager can tell it).
     */
    public static DisplayMetrics getScreenMetrics(Context context) {
        // Fills a new DisplayMetrics from the default display. Without a window manager, it copies
        // the resources' metrics so the caller never gets an unfilled object.
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(metrics);
        } else {
            metrics.setTo(context.getResources().getDisplayMetrics());
        }
        return metrics;
    }

    public static float getScreenWidth(Context context) {
        // Width and height come from the resources' metrics, not from getScreenMetrics.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static float getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * A null view is ignored.
     */
    public static void showSoftInput(Context context, View view) {
        if (view == null) return;
        // The view is made focusable and focused before the request, because the input method
        // opens for the focused view.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_IMPLICIT asks for the keyboard without forcing it.
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideSoftInput(Context context, View view) {
        if (view == null) return;
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Hiding goes through the view's window token, so any view in the window works. Flags
            // 0 means no extra conditions.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Keeps the view clear of the navigation bar: its bottom padding becomes the navigation bar
     * height when the bar is shown, 0 otherwise.
     */
    public static void applyBottomPadding(Activity activity, View view) {
        if (view == null) return;
        int bottom = 0;
        View decor = activity.getWindow().getDecorView();
        if ((decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0) {
            // Looks up the framework's navigation_bar_height dimension by name. An id of 0 means
            // it was not found, and the padding becomes 0.
            int id = activity.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
            if (id > 0) {
                bottom = activity.getResources().getDimensionPixelSize(id);
            }
        }
        // Replaces the bottom padding rather than adding to it. The other three sides are kept.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bottom);
    }

    public static void setFullscreen(Activity activity, boolean fullscreen) {
        if (fullscreen) {
            // Adds or clears only FLAG_FULLSCREEN, leaving the other window flags alone.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public static int getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // A package that cannot be found gives version code 0.
            return 0;
        }
    }

    /**
     * A meta-data value of the application's manifest entry as a string, or null. Read through the
     * package manager each time (the context's own ApplicationInfo may hold none).
     */
    public static String getMetaData(Context context, String key) {
        Bundle metaData;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            metaData = info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        if (metaData == null) return null;
        Object value = metaData.get(key);
        // Non-string values are turned into text, so an integer meta-data value of 5 comes back as
        // "5".
        return value == null ? null : String.valueOf(value);
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when the connectivity service is missing or there is no active network. The callers
        // below treat both as no connection.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * 0 no network, 1 Wi-Fi, 2 mobile, 3 any other connection.
     */
    public static int getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        // An active network that is not connected counts as 0, and the type checks run only after
        // that.
        if (info == null || !info.isConnected()) return 0;
        if (info.getType() == ConnectivityManager.TYPE_WIFI) return 1;
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) return 2;
        return 3;
    }

    /**
     * 0 no network, 1 Wi-Fi, 2 a metered (mobile or other) connection.
     */
    public static int getNetworkState(Context context) {
        int type = getNetworkType(context);
        // Folds "other" (3) into 2, so an ethernet connection reports 2, the same as mobile.
        return type > 2 ? 2 : type;
    }

    /**
     * Formats a time in milliseconds: status 0 gives mm:ss, any other status HH:mm:ss.
     */
    public static String formatTime(float progress, int status) {
        // Adding 0.5 before truncation rounds to the nearest second: 61499 ms gives 61 s and 61500
        // ms gives 62 s.
        long totalSeconds = (long) (progress / 1000f + 0.5f);
        long seconds = totalSeconds % 60;
        long minutes = totalSeconds / 60;
        // In mm:ss form, minutes past 59 are not wrapped, so 3725 s shows as 62:05.
        if (status == 0) {
            return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        }
        // In HH:mm:ss form, 3725 s gives 01:02:05.
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", minutes / 60, minutes % 60, seconds);
    }

    public static String getProcessName(int pid) {
        // First searches the running processes visible to the application instance for the pid.
        Application app = com.dravator.xinhuasdk.base.HBaseApplication.getInstance();
        if (app != null) {
            ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
            if (processes != null) {
                for (ActivityManager.RunningAppProcessInfo info : processes) {
                    if (info.pid == pid) return info.processName;
                }
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // The fallback on API 28 and later returns the calling process's name, not one looked
            // up by pid.
            return Application.getProcessName();
        }
        return null;
    }

    /**
     * True when an su binary is found on the usual paths.
     */
    public static boolean isDeviceRooted() {
        String[] locations = {"/system/bin/", "/system/xbin/", "/sbin/", "/system/sd/xbin/",
                "/system/bin/failsafe/", "/data/local/xbin/", "/data/local/bin/", "/data/local/"};
        // Checks each directory for a file named su and returns on the first hit.
        for (String location : locations) {
            if (new File(location + "su").exists()) {
                return true;
            }
        }
        return false;
    }
}
