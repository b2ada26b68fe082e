/*
 * Serializable carousel entry that exposes its title and cover through the CarouselData interface,
 * plus a description and long id of its own.
 */
package net.dravator.mainclient.mvp.model.entity.voice;

import net.dravator.mainclient.mvp.model.entity.news.CarouselData;
import java.io.Serializable;

public class AiCarouselItem implements CarouselData, Serializable {
    private String desc;
    private long id;
    private String title;
    private String cover;

    public String getDesc() {
        return desc;
    }

    public long getId() {
        return id;
    }

    @Override
    public String getTitle() {
        return title;
    }

    /**
     * This interface method is backed by the cover field.
     */
    @Override
    public String getCarouseCover() {
        return cover;
    }
}
