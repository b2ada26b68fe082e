package net.dravator.mainclient.mvp.model.entity.handphoto;

public class TopicEntity {
    private zzmark.M145 topicId;
    private zzmark.M146 topicTitle;

    public zzmark.M145 getTopicId() {
        return topicId;
    }

    public zzmark.M146 getTopicTitle() {
        return topicTitle;
    }
}
