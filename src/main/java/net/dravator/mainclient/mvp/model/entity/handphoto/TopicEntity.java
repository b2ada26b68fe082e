package net.dravator.mainclient.mvp.model.entity.handphoto;

import java.io.Serializable;

public class TopicEntity implements Serializable {
    private String topicId;
    private String topicTitle;

    public String getTopicId() {
        return topicId;
    }

    public String getTopicTitle() {
        return topicTitle;
    }
}
