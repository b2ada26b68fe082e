/*
 * Holds list query settings: a page number starting at 1, a page size of 15, and keywords that
 * stay null until set.
 */
package net.dravator.mainclient.mvp.model.entity.handphoto;

public class HandPhotoHotParam{

    private int pageNum = 1;

    private int pageSize = 15;

    /**
     * Package-private, so other classes in this package can also read or write it directly.
     */
    String keywords;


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

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }
}
