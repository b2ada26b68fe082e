/*
 * Adds a page number and a page size to BaseParam's fields for list requests.
 */
package net.dravator.mainclient.mvp.model.entity.base;

import java.io.Serializable;

/**
 * Request body of a paged list: {"pageNum":1,"pageSize":20, ...}.
 */
public class BasePageListParam extends BaseParam implements Serializable {

    /**
     * Pages count from 1 here, so a freshly built param asks for the first page without any setter
     * call.
     */
    private int pageNum = 1;
    private int pageSize = 20;

    public BasePageListParam() {
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
