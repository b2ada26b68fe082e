package net.dravator.mainclient.mvp.model.entity.news.param;

public class PageParam {
    private String id;
    private int pageNum;

    public void setId(String id) {
        this.id = id;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }
}
