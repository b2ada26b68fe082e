package net.dravator.mainclient.mvp.model.entity.handphoto.param;

import java.io.Serializable;

public class HandShootTopicNameParam implements Serializable {
    private String keywords;
    private int pageNum;

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }
}
