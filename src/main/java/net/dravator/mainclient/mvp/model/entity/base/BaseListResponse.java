/*
 * Holds one page of a list answer together with the paging counters callers use to decide whether
 * to ask for another page.
 */
package net.dravator.mainclient.mvp.model.entity.base;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a list: {"records":[...],"total":42,"size":20,"current":1,"pages":3}. Ranking pages
 * also carry the period they cover (monthNum, weekNum, startDate, endDate).
 */
public class BaseListResponse<T> implements Serializable {

    private List<T> records;
    private long total;
    private int size;
    private int current;
    private int pages;

    private String monthNum;
    private String weekNum;
    private String startDate;
    private String endDate;

    public List<T> getRecords() {
        return records;
    }

    public void setRecords(List<T> records) {
        this.records = records;
    }

    /**
     * Treats a missing list and an empty one alike, so callers need no null check before showing
     * an empty state.
     */
    public boolean isEmptyRecords() {
        return records == null || records.isEmpty();
    }

    /**
     * True on the last page (or past it).
     */
    public boolean noMoreData() {
        // Example: current 3 with pages 3 gives true. An answer without paging fields has current
        // 0 and pages 0, which also gives true, so an empty result stops paging.
        return current >= pages;
    }

    public long getTotal() {
        return total;
    }

    public int getSize() {
        return size;
    }

    public int getCurrent() {
        return current;
    }

    public int getPages() {
        return pages;
    }

    public String getMonthNum() {
        return monthNum;
    }

    public String getWeekNum() {
        return weekNum;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }
}
