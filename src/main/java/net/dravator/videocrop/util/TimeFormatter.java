package net.dravator.videocrop.util;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.text.SimpleDateFormat;

/**
 * Both methods use the device's default locale and time zone.
 */
public class TimeFormatter {

    @SuppressLint("SimpleDateFormat")
    public static String formatTimestamp(long timeStamp, String dateFormat) {
        // A zero or negative timestamp gives an empty string, not null. An empty pattern falls
        // back to an underscore-separated two-digit-year pattern.
        if (timeStamp > 0) {
            if (TextUtils.isEmpty(dateFormat)) {
                dateFormat = "yy_MM_dd_HH_mm_ss";
            }
            SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
            return sdf.format(timeStamp);
        }
        return "";
    }

    @SuppressLint("SimpleDateFormat")
    public static String formatChineseDate(long creationTime) {
        // Unlike formatTimestamp, a non-positive time returns null here.
        if (creationTime > 0) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
            return sdf.format(creationTime);
        }
        return null;
    }
}
