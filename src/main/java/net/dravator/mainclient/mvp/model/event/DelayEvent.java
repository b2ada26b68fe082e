/*
 * Holds a public delay, 1000 unless the constructor supplies another value.
 */
package net.dravator.mainclient.mvp.model.event;

public class DelayEvent {

    public long delay = 1 * 1000L;

    public DelayEvent() {
    }

    public DelayEvent(long delay) {
        this.delay = delay;
    }
}
