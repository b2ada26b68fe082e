/*
 * Plain Serializable holder of one video entry; the accessors store and return the fields
 * unchanged, with no checks, conversions or derived values.
 */
package net.dravator.mainclient.entity.video;

import java.io.Serializable;

/**
 * One video of a video list or of the recommendations under a video.
 */
public class VideoItemBean implements Serializable {

    /**
     * Unset numeric fields stay 0 and unset text fields stay null, as Java defaults; nothing in
     * this class fills them in.
     */
    private int newsid;
    private String imageurl;
    private String topic;
    private int medialength;
    private int clickcount;

    public int getNewsid() {
        return newsid;
    }

    public void setNewsid(int newsid) {
        this.newsid = newsid;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public int getMedialength() {
        return medialength;
    }

    public void setMedialength(int medialength) {
        this.medialength = medialength;
    }

    public int getClickcount() {
        return clickcount;
    }
}
