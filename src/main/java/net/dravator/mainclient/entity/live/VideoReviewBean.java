/*
 * Carries one replay-list entry through getters only: id, title, picture URL, media length and
 * click count.
 */
package net.dravator.mainclient.entity.live;

import java.io.Serializable;

/**
 * One video of a live's replay list.
 */
public class VideoReviewBean implements Serializable {

    private int newsid;
    private String topic;
    private String imageurl;
    /**
     * medialength and clickcount are ints, so each reads 0 when never assigned.
     */
    private int medialength;
    private int clickcount;

    public int getNewsid() {
        return newsid;
    }

    public String getTopic() {
        return topic;
    }

    public String getImageurl() {
        return imageurl;
    }

    public int getMedialength() {
        return medialength;
    }

    public int getClickcount() {
        return clickcount;
    }
}
