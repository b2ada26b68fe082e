package net.dravator.mainclient.mvp.model.entity.voice;

import java.io.Serializable;

public class AiCarouselItem implements Serializable {
    private String desc;
    private long id;

    public String getDesc() {
        return desc;
    }

    public long getId() {
        return id;
    }
}
