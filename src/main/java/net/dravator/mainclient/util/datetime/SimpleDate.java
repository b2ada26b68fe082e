package net.dravator.mainclient.util.datetime;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts of the older screens: the current time in several formats and parsing of
 * "yyyy-MM-dd HH:mm:ss" and "yyyy-MM-dd" texts.
 */
public class SimpleDate {

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    /** e.g. "2016-05-04 13:20". */
    public static String getYMDTime_() {
        return now("yyyy-MM-dd HH:mm");
    }

    /** e.g. "20160504132015", for file names. */
    public static String getYMDateTime() {
        return now("yyyyMMddHHmmss");
    }

    /** e.g. "201605", for folder names. */
    public static String getYMTime() {
        return now("yyyyMM");
    }

    /** Parses "yyyy-MM-dd HH:mm:ss"; null when the text does not match. */
    public static Date getCurrentDate(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(date);
        } catch (ParseException e) {
            return null;
        } catch (NullPointerException e) {
            return null;
        }
    }

    /** Milliseconds as "mm:ss". */
    public static String getMSTime(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** The birthday "yyyy-MM-dd" as a Calendar; today when it is empty or does not parse. */
    public static Calendar initBirthdayDate(String birthday) {
        Calendar calendar = Calendar.getInstance();
        if (birthday != null) {
            try {
                calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(birthday));
            } catch (ParseException e) {
                // stays today
            }
        }
        return calendar;
    }
}
