package net.dravator.mainclient.mvp.model.entity.video.param;

import java.io.Serializable;

/**
 * Request of one short play's detail.
 */
public class ShortPlayPram implements Serializable {
    private long id;

    public ShortPlayPram(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }
}
