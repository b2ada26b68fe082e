/*
 * Contract for reporting tracking events. The generic methods take a scope and an action checked
 * against @EventScope and @EventAction, while each report method fixes its module itself and takes
 * plain strings. The interface holds no state and requires no call order; any ordering, such as
 * setting a scope before reporting, belongs to implementations.
 */
package net.dravator.mainclient.app.track;

public interface TrackListener {
    void setScope(@EventScope String scope);
    void click(@EventScope String scope, @EventAction String action);
    void open();
    void close();
    void view(@EventScope String scope, @EventAction String action);
    void expose(@EventScope String scope, @EventAction String action);
    void play(@EventScope String scope, @EventAction String action, String url);
    void search(@EventScope String scope,@EventAction String action);
    void report(@EventScope String scope,@EventAction String action);
    /**
     * Takes a start and an end time rather than an elapsed value; their unit is fixed by
     * implementations and callers, not by this signature.
     */
    void duration(@EventScope String scope,long startTime, long endTime, String url);
    void onEvent(@EventScope String scope,@EventAction String action);
    void audioPlay(String audioDetail);

    void select(@EventScope String scope, @EventAction String action);
    void submit(@EventScope String scope, @EventAction String action);
    void dismiss(@EventScope String scope, @EventAction String action);
    void share(@EventScope String scope, @EventAction String action);
    void refresh(@EventScope String scope, @EventAction String action);
    void tap(@EventScope String scope, @EventAction String action);
    void elapse(@EventScope String scope, @EventAction String action);
    void swipe(@EventScope String scope, @EventAction String action);
    void scroll(@EventScope String scope, @EventAction String action);
    void log(@EventScope String scope, @EventAction String action, String msg);

    /**
     * Module-specific reports: the module is fixed by the method, the id names the item.
     */
    void reportVideoPlay(String id, String columnId);
    void reportLive(String action, String id);
    void reportYouth(String action, String id);
    void reportLiveContent(String action, String id, String content);
    void reportNews(String action, String id);
    void reportVideoDuration(String id, long cost, long totalTime, String columnId);
    void reportFm(String action, String id);
    void reportProof(String action, String id);
    void reportHandshoot(String action, String id);
    void reportSearch(String action, String content);
    void reportTopic(String action, String id);
    void reportAd(String action, String id);
    void reportYouthFloat(String action, String id);
    void reportHomeFloat(String action, String id);
    void reportSearchWithContent(String action, String content, String biz);
    void reportHomePopup(String action, String id);
    void reportKnowledge(String action, String id);
    void reportApp(String action);

}
