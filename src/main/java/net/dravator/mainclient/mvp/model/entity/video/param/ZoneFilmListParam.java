package net.dravator.mainclient.mvp.model.entity.video.param;

import java.io.Serializable;

/**
 * Request of the films of one special zone.
 */
public class ZoneFilmListParam implements Serializable {
    private long specialZoneId;

    public ZoneFilmListParam(long specialZoneId) {
        this.specialZoneId = specialZoneId;
    }

    public long getSpecialZoneId() {
        return specialZoneId;
    }
}
