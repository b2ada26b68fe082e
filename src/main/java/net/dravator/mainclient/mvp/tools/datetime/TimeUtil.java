/*
 * Turns durations given in milliseconds or seconds into clock-style or Chinese text, and turns
 * past stamps into relative labels for news and comments. Relative labels compare against
 * System.currentTimeMillis() at call time, so the same stamp reads differently as time passes.
 * Calendar checks use the default time zone, while the minute, hour and day thresholds are fixed
 * millisecond spans. Non-positive input gives "" (or "00:00" when asked for), and stamps ahead of
 * the clock fall back to a plain date.
 */
package net.dravator.mainclient.mvp.tools.datetime;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Durations (mm:ss, hh:mm:ss, 中文时长) and relative release times of news and comments.
 */
public class TimeUtil {

    /**
     * These are fixed spans in milliseconds. DAY is exactly 24 hours, so daylight-saving days of
     * other lengths are not accounted for.
     */
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private TimeUtil() {
    }

    /**
     * 毫秒时长转 mm:ss 或 hh:mm:ss；0 返回空字符串
     */
    public static String formatShortTimeByMills(long millis) {
        return formatShortTimeByMills(millis, true);
    }

    /**
     * @param emptyWhenZero true: 0 返回空字符串；false: 0 返回 "00:00"
     */
    public static String formatShortTimeByMills(long millis, boolean emptyWhenZero) {
        if (millis <= 0) {
            return emptyWhenZero ? "" : "00:00";
        }
        // Hours are not wrapped at 24, so 90,061,000 ms prints "25:01:01". Minutes come from the
        // seconds modulo 3600, which keeps them under 60.
        long hours = millis / HOUR;
        long minutes = (millis / 1000) % 3600 / 60;
        long seconds = (millis / 1000) % 60;
        if (hours == 0) {
            return String.format(Locale.CHINA, "%02d:%02d", minutes, seconds);
        }
        return String.format(Locale.CHINA, "%02d:%02d:%02d", hours, minutes, seconds);
    }

    /**
     * 秒数转 mm:ss（分钟不按小时折算）
     */
    public static String formatTimeMMSS(long seconds) {
        // Negative input is clamped to zero, so no minus sign is printed. Minutes are not wrapped,
        // so 3725 s gives "62:05".
        if (seconds < 0) {
            seconds = 0;
        }
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * 视频卡片时长（秒）：mm:ss，满一小时为 hh:mm:ss
     */
    public static String formatVideoCardDuration(long seconds) {
        if (seconds <= 0) {
            return "";
        }
        // Delegates so that video cards share the switch between mm:ss and hh:mm:ss. For example,
        // 3600 s becomes 3,600,000 ms and prints "01:00:00".
        return formatShortTimeByMills(seconds * 1000L);
    }

    /**
     * 视频时长（秒）中文显示：x小时x分钟 / x分钟x秒 / x秒
     */
    public static String formatVideoCardDurationZh(long seconds) {
        if (seconds <= 0) {
            return "";
        }
        // Seconds are dropped once there is at least one hour. For example, 3725 s gives "1小时2分钟"
        // and exactly 7200 s gives "2小时".
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        if (hours > 0) {
            return hours + "小时" + (minutes > 0 ? minutes + "分钟" : "");
        }
        if (minutes > 0) {
            return minutes + "分钟" + (secs > 0 ? secs + "秒" : "");
        }
        return secs + "秒";
    }

    /**
     * 发布时间（毫秒时间戳）：刚刚 / x分钟前 / x小时前 / 昨天 HH:mm / 今年 MM-dd / yyyy-MM-dd
     */
    public static String covertNewsDate(long millis) {
        if (millis <= 0) {
            return "";
        }
        // The difference is computed once, so every branch judges against the same "now".
        long diff = System.currentTimeMillis() - millis;
        // A stamp ahead of the device clock is shown as a plain date instead of a negative count.
        if (diff < 0) {
            return format(millis, "yyyy-MM-dd");
        }
        if (diff < MINUTE) {
            return "刚刚";
        }
        if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        }
        // Past the first hour, anything on today's calendar date is counted in whole hours, while
        // yesterday is checked by calendar date. Example: at 01:00, a stamp from 23:30 the night
        // before is 90 minutes old but not today, so it reads "昨天 23:30".
        if (isSameDay(millis, 0)) {
            return diff / HOUR + "小时前";
        }
        if (isSameDay(millis, -1)) {
            return "昨天 " + format(millis, "HH:mm");
        }
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        // Older stamps from the current calendar year drop the year. Anything from an earlier year
        // keeps it.
        if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
            return format(millis, "MM-dd");
        }
        return format(millis, "yyyy-MM-dd");
    }

    /**
     * 评论、报道时间（毫秒时间戳）：刚刚 / x分钟前 / x小时前 / x天前（7天内）/ yyyy-MM-dd
     */
    public static String getCommentStr(long millis) {
        if (millis <= 0) {
            return "";
        }
        long diff = System.currentTimeMillis() - millis;
        if (diff < 0) {
            return format(millis, "yyyy-MM-dd");
        }
        if (diff < MINUTE) {
            return "刚刚";
        }
        if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        }
        // Unlike covertNewsDate, these thresholds are pure elapsed time. A stamp 30 hours old
        // gives "1天前" whatever the calendar dates, and anything 7 full days or older falls back to
        // a date.
        if (diff < DAY) {
            return diff / HOUR + "小时前";
        }
        if (diff < 7 * DAY) {
            return diff / DAY + "天前";
        }
        return format(millis, "yyyy-MM-dd");
    }

    /**
     * Whether millis falls on the calendar day dayOffset days from today (0 today, -1 yesterday),
     * in the default time zone. Year boundaries are handled by the calendar.
     */
    public static boolean isSameDay(long millis, int dayOffset) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, dayOffset);
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        // Compares YEAR and DAY_OF_YEAR rather than elapsed time, so only the date counts and the
        // hour of either moment does not matter.
        return day.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && day.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR);
    }

    private static String format(long millis, String pattern) {
        // A fresh formatter per call means no SimpleDateFormat instance is shared; that class is
        // not thread-safe.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }
}
