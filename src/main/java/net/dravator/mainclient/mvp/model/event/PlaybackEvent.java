/*
 * Holds a playing flag, set at construction and changeable through setPlaying.
 */
package net.dravator.mainclient.mvp.model.event;

public class PlaybackEvent {
    boolean playing;

    public PlaybackEvent(boolean playing) {
        this.playing = playing;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }
}
