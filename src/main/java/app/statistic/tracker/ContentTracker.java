/*
 * Contract for reporting content consumption, news clicks, video starts, publishing, list
 * impressions and subscribe or unsubscribe actions.
 */
package app.statistic.tracker;

public interface ContentTracker {

    void trackVideoConsume(String contentId, long currentTimeMillis);

    void trackLiveConsume(String contentId, long currentTimeMillis);

    void trackNewsClick(String relatedId, String type);

    void trackVideoStart(String contentId);

    void trackPublish(String type, String contentId);

    void trackListShow(String ids, boolean isSubject);

    void trackFocus(String relatedId, boolean focus);
}
