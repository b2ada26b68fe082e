/*
 * Request body with keywords, a type and a page number. pageNum starts at 0 here, unlike
 * BasePageListParam's 1, so set it explicitly.
 */
package net.dravator.mainclient.mvp.model.entity.handphoto.param;

import java.io.Serializable;

public class HandShootListNewsParam implements Serializable {
    private String keywords;
    private int pageNum;
    private String type;

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setType(String type) {
        this.type = type;
    }
}
