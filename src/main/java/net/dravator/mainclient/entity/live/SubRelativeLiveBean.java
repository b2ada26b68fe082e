/*
 * Holds one related live item for display. The constructor fixes the id, subheading and news type,
 * which have getters only, so an item's identity cannot change after creation; topic, summary,
 * release date and comment count are filled in afterwards through setters.
 */
package net.dravator.mainclient.entity.live;

import java.io.Serializable;

/**
 * A live related to the one shown: id, subheading and news type, with its topic, summary, date, comment count and scene emotion.
 */
public class SubRelativeLiveBean implements Serializable {

    public SubRelativeLiveBean(String id, String subheading, String newstype) {
        this.id = id;
        this.subheading = subheading;
        this.newstype = newstype;
    }

    private String id;
    private String subheading;
    private String newstype;
    private String topic;
    private String summary;
    private String releasedate;
    /**
     * The comment count is kept as a String, exactly as given, so any arithmetic on it needs a
     * parse first.
     */
    private String commentcount;
    /**
     * sceneEmotion is a primitive int, so it reads 0, not null, when never assigned; imageurl,
     * with no initializer, reads null.
     */
    private int sceneEmotion;
    private String imageurl;

    public String getId() {
        return id;
    }

    public String getSubheading() {
        return subheading;
    }

    public String getNewstype() {
        return newstype;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getReleasedate() {
        return releasedate;
    }

    public void setReleasedate(String releasedate) {
        this.releasedate = releasedate;
    }

    public String getCommentcount() {
        return commentcount;
    }

    public void setCommentcount(String commentcount) {
        this.commentcount = commentcount;
    }

    public int getSceneEmotion() {
        return sceneEmotion;
    }

    public String getImageurl() {
        return imageurl;
    }
}
