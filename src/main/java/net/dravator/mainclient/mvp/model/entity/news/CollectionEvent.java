/*
 * Signals a change in a news item's collected state, with the item identified by news type and id.
 * equals and hashCode use only newsId and newsType, so two events for the same item are equal
 * whether hasCollection is true or false, and a hash set keeps just one of them.
 */
package net.dravator.mainclient.mvp.model.entity.news;

import java.util.Objects;

public class CollectionEvent {

    boolean hasCollection;

    String newsType;
    String newsId;

    public boolean isHasCollection() {
        return hasCollection;
    }

    public String getNewsId() {
        return newsId;
    }

    public String getNewsType() {
        return newsType;
    }

    public void setHasCollection(boolean hasCollection) {
        this.hasCollection = hasCollection;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public void setNewsType(String newsType) {
        this.newsType = newsType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means an instance of a subclass never equals a plain
        // CollectionEvent.
        if (o == null || getClass() != o.getClass()) return false;
        CollectionEvent that = (CollectionEvent) o;
        // Objects.equals treats two nulls as equal, so all events with neither id nor type set
        // match each other.
        return (Objects.equals(newsId, that.newsId) && Objects.equals(newsType, that.newsType));
    }

    @Override
    public int hashCode() {
        return Objects.hash(newsId, newsType);
    }
}
