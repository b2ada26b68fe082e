/*
 * Carries an ArrayList of NewsEntity items and a hasMore flag, both given to the constructor and
 * replaceable through setters.
 */
package net.dravator.mainclient.mvp.model.event;

import java.util.ArrayList;

import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;

public class NewsListEvent {

    /**
     * Typed as ArrayList, not List, so callers must pass that concrete class.
     */
    ArrayList<NewsEntity> newsList;

    boolean hasMore;

    public NewsListEvent(ArrayList<NewsEntity> newsList, boolean hasMore) {
        this.newsList = newsList;
        this.hasMore = hasMore;
    }

    public ArrayList<NewsEntity> getNewsList() {
        return newsList;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setNewsList(ArrayList<NewsEntity> newsList) {
        this.newsList = newsList;
    }
}
