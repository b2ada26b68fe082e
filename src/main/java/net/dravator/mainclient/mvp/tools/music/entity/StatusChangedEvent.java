package net.dravator.mainclient.mvp.tools.music.entity;

/**
 * Posted on EventBus when playback starts or stops: whether the player itself is playing,
 * whether the service counts as playing, and the buffered amount (buffer percent times
 * duration).
 */
public class StatusChangedEvent {

    private final boolean playerPlaying;
    private final boolean playing;
    private final long percent;

    public StatusChangedEvent(boolean playerPlaying, boolean playing, long percent) {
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
