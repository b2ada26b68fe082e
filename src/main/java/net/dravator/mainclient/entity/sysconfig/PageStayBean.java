/*
 * Records one page visit. Creating the object stamps the entry time; the caller then sets the exit
 * time and the read and column details when the page is left. pageName and inTime are final, so
 * each visit needs a new object, while the other fields can be changed any number of times.
 */
package net.dravator.mainclient.entity.sysconfig;

/**
 * One stay on a page for the page-stay statistics (EventStatistics.pageStay): the page, when it
 * was entered (when this object is made) and left, how far it was read and what it showed.
 */
public class PageStayBean {

    private String pageType;
    private final String pageName;
    /**
     * Milliseconds since the epoch, taken when the field initializer runs, which is before the
     * constructor body assigns the page type and name.
     */
    private final long inTime = System.currentTimeMillis();
    /**
     * Stays 0 until setOutTime is called, so a 0 here means no exit has been recorded yet.
     */
    private long outTime;
    private String moduleName;
    private String moduleValue;
    private String pageKey;
    private String readPercent;
    private int columnType;

    public PageStayBean(String pageType, String pageName) {
        this.pageType = pageType;
        this.pageName = pageName;
    }

    public String getPageType() {
        return pageType;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public String getPageName() {
        return pageName;
    }

    public long getInTime() {
        return inTime;
    }

    public long getOutTime() {
        return outTime;
    }

    public void setOutTime(long outTime) {
        this.outTime = outTime;
    }

    public String getModuleName() {
        return moduleName;
    }

    public String getModuleValue() {
        return moduleValue;
    }

    public void setModuleValue(String moduleValue) {
        this.moduleValue = moduleValue;
    }

    public String getPageKey() {
        return pageKey;
    }

    public void setPageKey(String pageKey) {
        this.pageKey = pageKey;
    }

    public String getReadPercent() {
        return readPercent;
    }

    public void setReadPercent(String readPercent) {
        this.readPercent = readPercent;
    }

    public int getColumnType() {
        return columnType;
    }

    public void setColumnType(int columnType) {
        this.columnType = columnType;
    }
}
