/*
 * Serializable video list item with click count, image URL, media length, news id, news type and
 * topic. Only image URL, length, id and topic have setters; click count and news type are
 * read-only.
 */
package net.dravator.mainclient.mvp.model.entity.video;

import java.io.Serializable;

public class VideoItemEntity implements Serializable {
    /**
     * Kept as a String, not a number.
     */
    private String clickcount;
    private String imageurl;
    private int medialength;
    /**
     * Boxed Integer, unlike medialength, so it can be null; check it before unboxing.
     */
    private Integer newsid;
    private String newstype;
    private String topic;

    public String getClickcount() {
        return clickcount;
    }

    public String getImageurl() {
        return imageurl;
    }

    public int getMedialength() {
        return medialength;
    }

    public Integer getNewsid() {
        return newsid;
    }

    public String getNewstype() {
        return newstype;
    }

    public String getTopic() {
        return topic;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public void setMedialength(int medialength) {
        this.medialength = medialength;
    }

    public void setNewsid(Integer newsid) {
        this.newsid = newsid;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }
}
