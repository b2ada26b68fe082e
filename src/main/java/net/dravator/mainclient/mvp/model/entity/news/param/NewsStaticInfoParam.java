package net.dravator.mainclient.mvp.model.entity.news.param;

public class NewsStaticInfoParam {
    private java.util.Set<java.lang.String> docIds;

    public void setDocIds(java.util.Set<java.lang.String> docIds) {
        this.docIds = docIds;
    }
}
