/*
 * Plain holder pairing a long zone id with an int operation type, both required by the
 * constructor; the parameter named id is stored as zoneId.
 */
package net.dravator.mainclient.mvp.model.entity.news.param;

public class ZoneIdParam {
    long zoneId;
    int operateType;

    public ZoneIdParam(long id, int operateType) {
        zoneId = id;
        this.operateType = operateType;
    }

    public int getOperateType() {
        return operateType;
    }

    public void setOperateType(int operateType) {
        this.operateType = operateType;
    }

    public long getZoneId() {
        return zoneId;
    }

    public void setZoneId(long zoneId) {
        this.zoneId = zoneId;
    }
}
