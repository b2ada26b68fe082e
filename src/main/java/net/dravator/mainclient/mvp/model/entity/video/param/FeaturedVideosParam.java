/*
 * Request parameters for a paged query: a string id, a numeric newsId and a page number. The page
 * size is preset to 15 items per page, and pageNum starts at 0 unless setPageNum is called.
 */
package net.dravator.mainclient.mvp.model.entity.video.param;

public class FeaturedVideosParam {

    String id;
    long newsId;
    long pageNum;
    long pageSize = 15;

    public String getId() {
        return id;
    }

    public long getNewsId() {
        return newsId;
    }

    public long getPageNum() {
        return pageNum;
    }

    public long getPageSize() {
        return pageSize;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNewsId(long newsId) {
        this.newsId = newsId;
    }

    public void setPageNum(long pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(long pageSize) {
        this.pageSize = pageSize;
    }
}
