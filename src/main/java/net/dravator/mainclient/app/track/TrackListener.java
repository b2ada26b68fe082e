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
    void duration(@EventScope String scope,long startTime, long endTime, String url);
    void onEvent(@EventScope String scope,@EventAction String action);
    void audioPlay(String audioDetail);

    /**
     * There are no EventAction constants for these method names. The action argument is still
     * limited to the values listed in EventAction.
     */
    void select(@EventScope String scope, @EventAction String action);
    void submit(@EventScope String scope, @EventAction String action);
    void dismiss(@EventScope String scope, @EventAction String action);
    void share(@EventScope String scope, @EventAction String action);
    void refresh(@EventScope String scope, @EventAction String action);
    void tap(@EventScope String scope, @EventAction String action);
    void elapse(@EventScope String scope, @EventAction String action);
    void swipe(@EventScope String scope, @EventAction String action);
    void scroll(@EventScope String scope, @EventAction String action);
    /**
     * The free-text msg is not constrained. Only scope and action are restricted.
     */
    void log(@EventScope String scope, @EventAction String action, String msg);

}
