/*
 * Holds two news lists, top news and scrolling news. Each setter stores the given list reference,
 * each getter returns it, and either list may be null until set.
 */
package net.dravator.mainclient.mvp.model.entity.news;

import java.io.Serializable;
import java.util.List;

public class NewsTopEntity implements Serializable {

    private List<NewsEntity> topNews;
    private List<NewsEntity> scrollNews;

    public List<NewsEntity> getScrollNews() {
        return scrollNews;
    }

    public List<NewsEntity> getTopNews() {
        return topNews;
    }

    public void setScrollNews(List<NewsEntity> scrollNews) {
        this.scrollNews = scrollNews;
    }

    public void setTopNews(List<NewsEntity> topNews) {
        this.topNews = topNews;
    }
}
