package net.dravator.mainclient.mvp.model.event;

/**
 * A news item got a new support (like) count.
 */
public class NewsSupportEvent {
    private String newsId;
    private long supportCount;

    public NewsSupportEvent(String newsId, long supportCount) {
        this.newsId = newsId;
        this.supportCount = supportCount;
    }

    public String getNewsId() {
        return newsId;
    }

    public long getSupportCount() {
        return supportCount;
    }
}
