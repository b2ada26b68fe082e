/*
 * Request body carrying one topic id, a plain mutable long defaulting to 0.
 */
package net.dravator.mainclient.mvp.model.entity.handphoto.param;

public class HandShootTopicNewsRequest {
    long topicId;

    public long getTopicId() {
        return topicId;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }
}
