package net.dravator.mainclient.mvp.tools.music.entity;

/**
 * Posted on EventBus while an item is loading, with the same values as StatusChangedEvent.
 */
public class StatusPlayLoadingEvent {

    private final boolean playerPlaying;
    private final boolean playing;
    private final long percent;

    public StatusPlayLoadingEvent(boolean playerPlaying, boolean playing, long percent) {
        this.playerPlaying = playerPlaying;
        this.playing = playing;
        this.percent = percent;
    }

    public boolean isPlayerPlaying() {
        return playerPlaying;
    }

    public boolean isPlaying() {
        return playing;
    }

    public long getPercent() {
        return percent;
    }
}
