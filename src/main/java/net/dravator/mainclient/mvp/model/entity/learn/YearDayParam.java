/*
 * Request body with a start date, an end date and a zone id, all strings. Nothing here checks that
 * the start precedes the end or that the format is valid.
 */
package net.dravator.mainclient.mvp.model.entity.learn;

import java.io.Serializable;

public class YearDayParam implements Serializable {
    private String endDate;
    private String startDate;
    private String zoneId;

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }
}
