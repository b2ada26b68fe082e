/*
 * Topic reference carried inside post entries: an id, a title, a share image and a share link. All
 * are read-only and filled only by parsing.
 */
package net.dravator.mainclient.mvp.model.entity.handphoto;

import java.io.Serializable;

public class TopicEntity implements Serializable {
    private long topicId;
    private String shareImg;
    private String shareUrl;
    private String topicTitle;

    public long getTopicId() {
        return topicId;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public String getShareImg() {
        return shareImg;
    }

    public String getShareUrl() {
        return shareUrl;
    }
}
