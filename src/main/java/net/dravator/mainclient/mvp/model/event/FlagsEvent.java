/*
 * Mutable playback snapshot of duration, position, and paused and playing flags, each set
 * separately through setters.
 */
package net.dravator.mainclient.mvp.model.event;

public class FlagsEvent {
    private int duration;
    private int position;
    /**
     * Paused and playing are independent fields, so nothing stops both being true or both false;
     * readers must handle each combination.
     */
    private boolean paused;
    private boolean playing;

    public int getDuration() {
        return duration;
    }

    public int getPosition() {
        return position;
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
