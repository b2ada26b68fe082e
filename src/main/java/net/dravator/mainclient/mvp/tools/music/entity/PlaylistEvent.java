package net.dravator.mainclient.mvp.tools.music.entity;

/**
 * Posted on EventBus when the play queue changes: the queue's id and whether a next and a
 * previous item can be played (null when not known).
 */
public class PlaylistEvent {

    private final String queueId;
    private final Boolean hasNext;
    private final Boolean hasPre;

    public PlaylistEvent(String queueId, Boolean hasNext, Boolean hasPre) {
        this.queueId = queueId;
        this.hasNext = hasNext;
        this.hasPre = hasPre;
    }

    public String getQueueId() {
        return queueId;
    }

    public Boolean getHasNext() {
        return hasNext;
    }

    public Boolean getHasPre() {
        return hasPre;
    }
}
