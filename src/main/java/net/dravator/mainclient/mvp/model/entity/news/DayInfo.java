/*
 * Describes one calendar day entry: a week label, a day number, a date string, an int flag for
 * whether news exists, and two UI states, selected and span, that both start false.
 */
package net.dravator.mainclient.mvp.model.entity.news;

public class DayInfo {
    String week;
    int day;
    String date;
    int enable;//是否有新闻

    /**
     * The isSelected field is declared just below this accessor and starts false.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    //是否选中
    boolean isSelected = false;
    //延伸开的日历
    boolean isSpan = false;

    public boolean isSpan() {
        return isSpan;
    }

    public void setSpan(boolean span) {
        isSpan = span;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    /**
     * getDays and setDays read and write the single int field day; the value is not a count of
     * days.
     */
    public int getDays() {
        return day;
    }

    public void setDays(int day) {
        this.day = day;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * enable is an int flag and stays 0 until setEnable runs.
     */
    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }


}
