package net.dravator.mainclient.mvp.tools.music.entity;

/**
 * Posted on EventBus when the item about to play is locked (not bought): the locked item.
 */
public class PlayHintLockEvent {

    private final Music music;

    public PlayHintLockEvent(Music music) {
        this.music = music;
    }

    public Music getMusic() {
        return music;
    }
}
