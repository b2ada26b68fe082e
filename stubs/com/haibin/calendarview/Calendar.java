// Stand-in for CalendarView (com.haibin:calendarview, not served by any registry; the app uses a
// fork with an "enable" flag per day): one day as the calendar views show it.
package com.haibin.calendarview;

import java.io.Serializable;
import java.util.Locale;

public class Calendar implements Serializable {
    private int year;
    private int month;
    private int day;
    private boolean currentMonth;
    private boolean currentDay;
    private boolean enable;
    private boolean scheme;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public boolean isCurrentMonth() {
        return currentMonth;
    }

    void setCurrentMonth(boolean currentMonth) {
        this.currentMonth = currentMonth;
    }

    public boolean isCurrentDay() {
        return currentDay;
    }

    void setCurrentDay(boolean currentDay) {
        this.currentDay = currentDay;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    /** Whether the day was given through setSchemeDate. */
    public boolean hasScheme() {
        return scheme;
    }

    void setScheme(boolean scheme) {
        this.scheme = scheme;
    }

    /** The day as "yyyy-MM-dd". */
    public String getDateString() {
        return String.format(Locale.US, "%04d-%02d-%02d", year, month, day);
    }

    boolean sameDay(Calendar other) {
        return other != null && year == other.year && month == other.month && day == other.day;
    }

    int compareDay(int y, int m, int d) {
        return Integer.compare(year * 10000 + month * 100 + day, y * 10000 + m * 100 + d);
    }

    /** Key used by setSchemeDate: "yyyyMMdd". */
    @Override
    public String toString() {
        return String.format(Locale.US, "%04d%02d%02d", year, month, day);
    }
}
