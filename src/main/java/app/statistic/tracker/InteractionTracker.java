/*
 * Contract for reporting user interactions such as custom events, talk, login, likes, collections,
 * column clicks, shares and registration.
 */
package app.statistic.tracker;

public interface InteractionTracker {
    void trackCustomEvent(String param, String name, String type, String event);

    void trackTalk(int interactionId, String videoId, String type);

    void trackLogin(String userId, String type);

    void trackLike(String relatedId, String type, String event);

    void trackCollect(String relatedId, String type, String event);

    void trackHandshootPv(String relatedId, String type);

    void trackColumnClick(String columnId, String columnName);

    /**
     * The implementation here reads these arguments in order as related id, news type, event name
     * and destination.
     */
    void share(String destination, String name, String type, String relatedId);

    void trackRegister();
}
