package net.dravator.mainclient.mvp.model.entity.news.param;

public class ThemeSubRequestParamter {
    private String cid;
    private int pageNum;

    public ThemeSubRequestParamter(android.app.Application application) {
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }
}
