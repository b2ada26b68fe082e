package net.dravator.mainclient.mvp.tools.music.entity;

/**
 * Posted on EventBus when the current item changes: the item, and whether a next and a previous
 * item can be played from it (null when not known).
 */
public class MetaChangedEvent {

    private final Music music;
    private final Boolean hasNext;
    private final Boolean hasPre;

    public MetaChangedEvent(Music music, Boolean hasNext, Boolean hasPre) {
        this.music = music;
        this.hasNext = hasNext;
        this.hasPre = hasPre;
    }

    public Music getMusic() {
        return music;
    }

    public Boolean getHasNext() {
        return hasNext;
    }

    public Boolean getHasPre() {
        return hasPre;
    }
}
