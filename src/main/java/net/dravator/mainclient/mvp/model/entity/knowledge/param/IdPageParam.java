/*
 * Request body with an id and a page number; both stay 0 unless set.
 */
package net.dravator.mainclient.mvp.model.entity.knowledge.param;

import java.io.Serializable;

public class IdPageParam implements Serializable {
    private long id;
    private int pageNum;

    public void setId(long id) {
        this.id = id;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }
}
