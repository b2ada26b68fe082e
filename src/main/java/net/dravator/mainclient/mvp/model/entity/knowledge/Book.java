/*
 * Book list item that serves both as a multi-type adapter row, typed by its type field, and as a
 * carousel entry whose image is the cover.
 */
package net.dravator.mainclient.mvp.model.entity.knowledge;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import net.dravator.mainclient.mvp.model.entity.news.CarouselData;
import java.io.Serializable;

public class Book implements MultiItemEntity, CarouselData, Serializable {
    private String author;
    private String cover;
    private String createTime;
    private long id;
    private String keyWord;
    private String linkedUrl;
    private String summary;
    private String title;
    private String titleColor;
    private int type;

    public String getAuthor() {
        return author;
    }

    public String getCreateTime() {
        return createTime;
    }

    public long getId() {
        return id;
    }

    /**
     * getItemType and getType return the same field, so a change of type also moves the row to
     * another layout.
     */
    public int getItemType() {
        return type;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public String getLinkedUrl() {
        return linkedUrl;
    }

    public String getSummary() {
        return summary;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public int getType() {
        return type;
    }

    @Override
    public String getCarouseCover() {
        // Only path to cover: there is no getCover, so the cover image is read through the
        // CarouselData method.
        return cover;
    }
}
