/*
 * Event carrying one int index, fixed at construction.
 */
package net.dravator.mainclient.mvp.model.event;

public class IndexEvent {
    private int index;

    public IndexEvent(int value) {
        this.index = value;
    }

    public int getIndex() {
        return index;
    }
}
