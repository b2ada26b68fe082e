/*
 * Pairs a zoneId with a zoneType to say which zone's statistics are asked for. The constructor
 * requires both values, and the setters can replace either one later.
 */
package net.dravator.mainclient.mvp.model.entity.video.param;

public class ZoneStatsParam {
    private long zoneId;
    private int zoneType;

    public ZoneStatsParam(long zoneId, int zoneType) {
        this.zoneId = zoneId;
        this.zoneType = zoneType;
    }

    public long getZoneId() {
        return zoneId;
    }

    public int getZoneType() {
        return zoneType;
    }

    public void setZoneId(long zoneId) {
        this.zoneId = zoneId;
    }

    public void setZoneType(int zoneType) {
        this.zoneType = zoneType;
    }

}
