package net.dravator.mainclient.mvp.model.entity.live.param;

import java.io.Serializable;

/**
 * Request of the reports at one map point.
 */
public class MapReportParam implements Serializable {
    private long pointId;

    public MapReportParam(long pointId) {
        this.pointId = pointId;
    }

    public long getPointId() {
        return pointId;
    }
}
