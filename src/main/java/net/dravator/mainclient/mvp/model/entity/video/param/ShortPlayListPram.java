/*
 * Paged request parameters for a list keyed by id. The constructor fixes id and pageNum, while
 * pageSize defaults to 60 and sort to 0 until their setters change them. No value is
 * range-checked, so a negative page number is kept as given.
 */
package net.dravator.mainclient.mvp.model.entity.video.param;

/**
 * @name :ShortPlayListPram
 */
public class ShortPlayListPram {

    int pageNum;
    int pageSize = 60;
    int sort = 0;
    long id;

    public ShortPlayListPram(long id, int pageNum) {
        this.id = id;
        this.pageNum = pageNum;
    }

    public long getId() {
        return id;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getSort() {
        return sort;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
