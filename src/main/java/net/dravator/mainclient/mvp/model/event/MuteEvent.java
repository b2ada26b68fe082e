/*
 * Holds a muted flag, false by default, set either by setMuted or by withMuted, which returns this
 * for chaining.
 */
package net.dravator.mainclient.mvp.model.event;

public class MuteEvent {

    private boolean muted;

    public boolean isMuted() {
        return muted;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public MuteEvent withMuted(boolean muted) {
        this.muted = muted;
        return this;
    }
}
