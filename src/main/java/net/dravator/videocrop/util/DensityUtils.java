/*
 * Converts dp to pixels with the context's display density, formats a millisecond duration as
 * clock text, and turns the window's full-screen flag on or off. Each method is static and reads
 * the display metrics afresh on every call, so a density change shows up on the next conversion.
 */
package net.dravator.videocrop.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.util.Locale;

/**
 * Screen size, dp conversion and time text for the video crop screen.
 */
public class DensityUtils {

    public static DisplayMetrics getScreenMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /**
     * Rounds half up by adding 0.5 before the int cast: at density 2.75, 1 dp gives 2.75 + 0.5 =
     * 3.25, which becomes 3 px. For negative dp the cast truncates toward zero, so -1 dp gives
     * -2.25, which becomes -2.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) (dpToPxExact(context, dp) + 0.5f);
    }

    public static float dpToPxExact(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Milliseconds as "mm:ss" (status 0) or "HH:mm:ss" (any other status).
     */
    public static String formatTime(float millis, int status) {
        // Rounds to whole seconds and clamps negatives to 0. For example, 3725400 ms gives 3725 s,
        // which splits into 1 h, 2 min and 5 s.
        long totalSeconds = Math.max(0L, Math.round(millis / 1000f));
        long hours = totalSeconds / 3600;
        long minutes = totalSeconds % 3600 / 60;
        long seconds = totalSeconds % 60;
        if (status == 0) {
            // The hours are folded into the minutes, so the 3725 s example prints "62:05" here and
            // "01:02:05" below, and minutes can grow past two digits.
            return String.format(Locale.CHINA, "%02d:%02d", hours * 60 + minutes, seconds);
        }
        return String.format(Locale.CHINA, "%02d:%02d:%02d", hours, minutes, seconds);
    }

    public static void setFullscreen(Activity activity, boolean fullscreen) {
        if (fullscreen) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
