package net.dravator.mainclient.entity.news;

import java.io.Serializable;

/**
 * One post of a news live: who wrote it (name, head picture), the text, its picture or video and the time.
 */
public class NewsLiveEntity implements Serializable {

    private String username;
    private String userhead;
    private String content;
    private String smallImageHref;
    private String videoHref;
    private String releaseDate;

    public String getUsername() {
        return username;
    }

    public String getUserhead() {
        return userhead;
    }

    public String getContent() {
        return content;
    }

    public String getSmallImageHref() {
        return smallImageHref;
    }

    public String getVideoHref() {
        return videoHref;
    }

    public String getReleaseDate() {
        return releaseDate;
    }
}
