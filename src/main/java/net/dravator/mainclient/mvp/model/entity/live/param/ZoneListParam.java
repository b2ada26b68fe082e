/*
 * Paged request for a zone list, adding a zone type to BasePageListParam. The zone type is given
 * to the constructor.
 */
package net.dravator.mainclient.mvp.model.entity.live.param;

import net.dravator.mainclient.mvp.model.entity.base.BasePageListParam;

public class ZoneListParam extends BasePageListParam {
    int zoneType;

    /**
     * No Context is taken. The base class is built with its no-argument constructor.
     */
    public ZoneListParam(int zoneType) {
        this.zoneType = zoneType;
    }

    public int getZoneType() {
        return zoneType;
    }

    public void setZoneType(int zoneType) {
        this.zoneType = zoneType;
    }
}
