package net.dravator.mainclient.mvp.model.entity.handphoto.param;

public class HandShootTopicDetailParam {
    private int pageNum;
    private long topicId;

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }
}
