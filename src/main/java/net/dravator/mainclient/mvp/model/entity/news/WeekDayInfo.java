/*
 * Serializable day entry with date, day and weekday strings and an enable flag; only selected can
 * change.
 */
package net.dravator.mainclient.mvp.model.entity.news;

import java.io.Serializable;

public class WeekDayInfo implements Serializable {
    private String date;
    private String days;
    /**
     * An int rather than a boolean, so it reads 0 when unset.
     */
    private int enable;
    private String weekDays;
    /**
     * Defaults to false until setSelected runs.
     */
    private boolean selected;

    public String getDate() {
        return date;
    }

    public String getDays() {
        return days;
    }

    public int getEnable() {
        return enable;
    }

    public String getWeekDays() {
        return weekDays;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
