/*
 * Mutable pair of a news id and a support count; both stay 0 until their setters run.
 */
package net.dravator.mainclient.mvp.model.event;

public class SupportCountEvent {
    private long newsId;
    private long supportCount;

    public void setNewsId(long newsId) {
        this.newsId = newsId;
    }

    public void setSupportCount(long supportCount) {
        this.supportCount = supportCount;
    }
}
