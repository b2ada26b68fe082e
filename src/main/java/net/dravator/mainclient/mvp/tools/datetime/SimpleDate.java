/*
 * Converts between Date objects, millisecond stamps and display text using SimpleDateFormat with
 * the Chinese locale and the device's default time zone. Several helpers first parse the full
 * "yyyy-MM-dd HH:mm:ss" text and then reformat it through formDate2Str, so their output follows
 * one formatting path. Empty or unparseable input never reaches the caller as a ParseException.
 * Formatters return "" or the input text in that case, and parsers fall back to the epoch or to
 * today. Each call builds its own SimpleDateFormat, so no formatter instance is shared between
 * threads.
 */
package net.dravator.mainclient.mvp.tools.datetime;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting and parsing with patterns (yyyy-MM-dd HH:mm:ss etc.) and the app's date texts
 * (draft time, appointment time, release date).
 */
public class SimpleDate {

    /**
     * Server-style datetime text must start with this exact layout. formatTimeToDoubleRow and
     * liveAppointmentTime parse with it and return the input unchanged when it does not match.
     */
    private static final String FULL_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private SimpleDate() {
    }

    /**
     * A null date gives "" instead of throwing. An invalid pattern string still throws
     * IllegalArgumentException from SimpleDateFormat.
     */
    public static String formDate2Str(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * @return the parsed date; the epoch (1970-01-01) when the text is empty or does not match
     */
    public static Date formStr2Date(String text, String pattern) {
        if (text == null || text.isEmpty()) {
            return new Date(0);
        }
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return new Date(0);
        }
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" → 两行 "MM-dd\nHH:mm"；无法解析时原样返回
     */
    public static String formatTimeToDoubleRow(String datetime) {
        if (datetime == null || datetime.isEmpty()) {
            return "";
        }
        try {
            // parse(String) only needs the text to start with the pattern, so any trailing
            // characters after the seconds are ignored rather than rejected.
            Date date = new SimpleDateFormat(FULL_PATTERN, Locale.CHINA).parse(datetime);
            // Both lines come from the same parsed Date, so the month-day line and the hour-minute
            // line always describe one moment.
            return formDate2Str(date, "MM-dd") + "\n" + formDate2Str(date, "HH:mm");
        } catch (ParseException e) {
            return datetime;
        }
    }

    /**
     * 草稿时间（毫秒时间戳）显示为 yyyy-MM-dd HH:mm
     */
    public static String getMyDraftTime(long millis) {
        // Zero or negative stamps count as unset and give "" instead of a 1970 date.
        if (millis <= 0) {
            return "";
        }
        return formDate2Str(new Date(millis), "yyyy-MM-dd HH:mm");
    }

    /**
     * 时长（毫秒）显示为 mm:ss
     */
    public static String getTime(long millis) {
        // Integer division drops the leftover milliseconds, and minutes are not folded into hours.
        // For example, 3,725,000 ms is 3725 s, which prints "62:05".
        long seconds = millis / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * 生日 yyyy-MM-dd 转为 Calendar；为空或无法解析时为今天
     */
    public static Calendar initBirthdayDate(String birthday) {
        // The calendar starts at the current moment, so a null, empty or unparseable birthday
        // yields today at the current time of day. A parsed birthday is set to midnight of that
        // date.
        Calendar calendar = Calendar.getInstance();
        if (birthday != null && !birthday.isEmpty()) {
            try {
                calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(birthday));
            } catch (ParseException e) {
                // 保持今天
            }
        }
        return calendar;
    }

    /**
     * 预约时间：今天/明天显示为“今天 HH:mm”“明天 HH:mm”，更晚显示 yy-MM-dd HH:mm；无法解析时原样返回
     */
    public static String liveAppointmentTime(String datetime) {
        if (datetime == null || datetime.isEmpty()) {
            return "";
        }
        Date date;
        try {
            date = new SimpleDateFormat(FULL_PATTERN, Locale.CHINA).parse(datetime);
        } catch (ParseException e) {
            return datetime;
        }
        Calendar endOfToday = Calendar.getInstance();
        endOfToday.set(Calendar.HOUR_OF_DAY, 23);
        endOfToday.set(Calendar.MINUTE, 59);
        endOfToday.set(Calendar.SECOND, 59);
        // Only hour, minute and second are set, so the current millisecond stays in the boundary,
        // which can sit up to 999 ms past 23:59:59.
        long todayEnd = endOfToday.getTimeInMillis();
        long time = date.getTime();
        // Times in the window (todayEnd − 24 h, todayEnd + 24 h] are labelled today or tomorrow,
        // and anything outside it gets a short dated form. Example: at 10:00, a time of 23:30
        // tomorrow is about 23.5 h past todayEnd, so it falls inside and reads "明天 23:30".
        if (time > todayEnd + 24L * 60 * 60 * 1000 || time <= todayEnd - 24L * 60 * 60 * 1000) {
            return formDate2Str(date, "yy-MM-dd HH:mm");
        }
        return (time <= todayEnd ? "今天 " : "明天 ") + formDate2Str(date, "HH:mm");
    }

    /**
     * 时间戳（毫秒）显示为 yyyy-MM-dd
     */
    public static String stampToDateByStrike(long millis) {
        if (millis <= 0) {
            return "";
        }
        return formDate2Str(new Date(millis), "yyyy-MM-dd");
    }
}
