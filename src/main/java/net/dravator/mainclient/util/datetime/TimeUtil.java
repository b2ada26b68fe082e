/*
 * Formats durations as clock-style or minute-and-second strings, and turns a timestamp string into
 * a today, tomorrow or full-date label based on the device clock. The int overload of
 * formatShortTimeByMills turns seconds into milliseconds and hands off to the long version. Both
 * duration formatters return an empty string for zero. The date label compares the parsed time
 * against the end of the current day.
 */
package net.dravator.mainclient.util.datetime;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间相关工具类
 */
public class TimeUtil {

    private TimeUtil() {
    }

    /**
     * 时长毫秒数转为时分秒格式（hh:mm:ss 或 mm:ss）
     *
     * @param millis 毫秒数
     */
    public static String formatShortTimeByMills(long millis) {
        if (millis == 0) {
            return "";
        }
        // Hours are not wrapped at 24; for example, 3,725,000 ms gives 1 hour, (3725 % 3600) / 60
        // = 2 minutes and 3725 % 60 = 5 seconds, so the result is "01:02:05", while 65,000 ms
        // gives "01:05".
        long hours = millis / (60 * 60 * 1000);
        long minutes = (millis / 1000) % 3600 / 60;
        long seconds = (millis / 1000) % 60;
        if (hours == 0) {
            return String.format(Locale.CHINA, "%02d:%02d", minutes, seconds);
        } else {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", hours, minutes, seconds);
        }
    }

    /**
     * The input is in seconds and minutes are not capped at 60, so 3725 gives "62'05''" and 45
     * gives "45''".
     */
    public static String formatMmSs(long second) {
        if (second == 0) {
            return "";
        }
        long minutes = second / 60;
        long seconds = second % 60;
        if (minutes == 0) {
            return String.format(Locale.CHINA, "%02d''", seconds);
        } else {
            return String.format(Locale.CHINA, "%02d'%02d''", minutes, seconds);
        }
    }

    /**
     * 时长秒数转为时分秒格式（hh:mm:ss 或 mm:ss）
     *
     * @param seconds 秒数
     */
    public static String formatShortTimeByMills(int seconds) {
        // Multiplying by the long 1000L keeps large int second counts from overflowing int
        // arithmetic.
        return formatShortTimeByMills(seconds * 1000L);
    }

    /**
     * 预约时间显示：今天、明天显示为“今天 HH:mm”“明天 HH:mm”，更晚的显示为 yy-MM-dd HH:mm
     *
     * @param datetime yyyy-MM-dd HH:mm:ss 格式的时间，解析失败时原样返回
     */
    public static String liveAppointmentTime(String datetime) {
        Date dateLong = null;
        // Starting from the input means a parse failure returns the text unchanged.
        String result = datetime;
        try {
            dateLong = (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"))
                    .parse(datetime);
            Date cur = new Date();
            // Rebuilds today's date at 23:59:59 in the default time zone as the boundary for the
            // comparisons below.
            Date curT = (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"))
                    .parse((cur.getYear() + 1900) + "-" + (cur.getMonth() + 1) + "-" + cur.getDate() + " 23:59:59");
            // Later than 23:59:59 tomorrow, or not after 23:59:59 yesterday, shows the full date.
            if (dateLong.getTime() > curT.getTime() + 24 * 60 * 60 * 1000 || dateLong.getTime() <= curT.getTime() - 24 * 60 * 60 * 1000) {
                result = (new SimpleDateFormat("yy-MM-dd HH:mm"))
                        .format(dateLong);

            } else {
                // Any other time up to the end of today shows "今天".
                if (dateLong.getTime() <= curT.getTime()) {
                    result = "今天 " + ((dateLong.getHours() < 10) ? "0" + dateLong.getHours() : dateLong.getHours()) + ":" + ((dateLong.getMinutes() < 10) ? "0" + dateLong.getMinutes() : dateLong.getMinutes());
                } else {
                    // This branch covers times after today's 23:59:59 up to tomorrow's 23:59:59;
                    // for example, 9:05 becomes "明天 09:05".
                    result = "明天 " + ((dateLong.getHours() < 10) ? "0" + dateLong.getHours() : dateLong.getHours()) + ":" + ((dateLong.getMinutes() < 10) ? "0" + dateLong.getMinutes() : dateLong.getMinutes());
                }

            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

}
