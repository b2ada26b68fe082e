package net.dravator.mainclient.mvp.model.entity.handphoto.param;

import java.io.Serializable;

public class HandShootTopicDetailParam implements Serializable {
    private int pageNum;
    private long topicId;

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }
}
