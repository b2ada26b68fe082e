/*
 * Wraps one NewsEntity fixed at construction, since the class offers a getter but no setter.
 */
package net.dravator.mainclient.mvp.model.event;

import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;

public class NewsEvent {
    NewsEntity news;

    public NewsEvent(NewsEntity news) {
        this.news = news;
    }

    public NewsEntity getNews() {
        return news;
    }
}
