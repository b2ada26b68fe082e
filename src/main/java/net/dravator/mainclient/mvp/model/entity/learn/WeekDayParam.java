/*
 * Request holder that pairs a date and a zoneId, both kept as Strings with no format checks.
 * Unlike the paged params, it extends nothing.
 */
package net.dravator.mainclient.mvp.model.entity.learn;

public class WeekDayParam {
    String date;

    String zoneId;

    public String getDate() {
        return date;
    }

    public String getZoneId() {
        return zoneId;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }
}
