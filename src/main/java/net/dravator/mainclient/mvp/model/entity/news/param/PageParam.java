/*
 * Serializable, set-only paging request with a string id and a page number.
 */
package net.dravator.mainclient.mvp.model.entity.news.param;

import java.io.Serializable;

public class PageParam implements Serializable {
    private String id;
    /**
     * 0 when setPageNum is not called.
     */
    private int pageNum;

    public void setId(String id) {
        this.id = id;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }
}
