/*
 * Paged list request parameter adding a zone id and a tab id, both longs given to the constructor
 * and changeable through setters; paging fields come from BasePageListParam.
 */
package net.dravator.mainclient.mvp.model.entity.news.param;

import net.dravator.mainclient.mvp.model.entity.base.BasePageListParam;

public class ZoneNewsListParam extends BasePageListParam {
    private long zoneId;

    long tabId;

    public ZoneNewsListParam(long zoneId, long tabId) {
        this.zoneId = zoneId;
        this.tabId = tabId;
    }

    public long getTabId() {
        return tabId;
    }

    public void setTabId(long tabId) {
        this.tabId = tabId;
    }

    public long getZoneId() {
        return zoneId;
    }

    public void setZoneId(long zoneId) {
        this.zoneId = zoneId;
    }
}
