package net.dravator.mainclient.mvp.model.entity.learn;

public class FeaturedVideoNewsListParam {
    private String date;
    private String id;
    private int pageNum;

    public void setDate(String date) {
        this.date = date;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }
}
