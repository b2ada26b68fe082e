/*
 * Serializable month entry holding a month number and a list of DayInfo, both read-only.
 */
package net.dravator.mainclient.mvp.model.entity.news;

import java.util.List;
import java.io.Serializable;

public class MonthDayInfo implements Serializable {
    /**
     * getDays returns this same list object, not a copy.
     */
    private List<DayInfo> days;
    private int month;

    public List<DayInfo> getDays() {
        return days;
    }

    public int getMonth() {
        return month;
    }
}
