/*
 * Event carrying one int count, fixed at construction.
 */
package net.dravator.mainclient.mvp.model.event;

public class CountEvent {
    private int count;

    public CountEvent(int value) {
        this.count = value;
    }

    public int getCount() {
        return count;
    }
}
