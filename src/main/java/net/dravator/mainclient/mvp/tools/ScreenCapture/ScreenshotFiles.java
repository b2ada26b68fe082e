/*
 * Builds file paths for screenshots under the app's external cache directory. getScreenshotDir
 * creates the ScreenCapture/Screenshots folder when it is missing and returns its path.
 * createScreenshotPath appends a PNG name stamped to the second.
 */
package net.dravator.mainclient.mvp.tools.ScreenCapture;

import android.content.Context;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ScreenshotFiles {
    public static final String SCREENSHOT_DIR = "ScreenCapture" + File.separator + "Screenshots" + File.separator;
    public static final String SCREENSHOT_PREFIX = "Screenshot";


    // 应用的外部缓存目录
    public static String getExternalCachePath(Context context) {
        return context.getApplicationContext().getExternalCacheDir().getAbsolutePath();
    }

    public static String getScreenshotDir(Context context) {
        StringBuffer buf = new StringBuffer(getExternalCachePath(context));
        buf.append(File.separator).append(SCREENSHOT_DIR);
        File dir = new File(buf.toString());
        if (dir.exists() == false) {
            dir.mkdirs();
        }
        // The returned path ends with a separator, so callers can append a file name directly.
        return buf.toString();
    }

    public static String createScreenshotPath(Context context) {
        // The timestamp has one-second resolution, so two calls in the same second return the same
        // path.
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd-HH-mm-ss");
        String time = dateFormat.format(new Date());
        StringBuffer buf = new StringBuffer(getScreenshotDir(context));
        buf.append(SCREENSHOT_PREFIX).append("_").append(time).append(".png");
        return buf.toString();
    }

}
