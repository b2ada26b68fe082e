/*
 * Plain holder, extending no base parameter class, for a news id and a province, both given to the
 * constructor and replaceable through setters.
 */
package net.dravator.mainclient.mvp.model.entity.news.param;

public class PosterAdParam {
    String newsId;
    String province;

    public PosterAdParam(String newsId, String province) {
        this.newsId = newsId;
        this.province = province;
    }

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }
}
