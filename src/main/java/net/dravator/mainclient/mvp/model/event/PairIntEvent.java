/*
 * Event holding two ints fixed at construction.
 */
package net.dravator.mainclient.mvp.model.event;

public class PairIntEvent {
    private int first;
    private int second;

    /**
     * The first argument becomes first and the second becomes second.
     */
    public PairIntEvent(int value, int value2) {
        this.first = value;
        this.second = value2;
    }

    public int getFirst() {
        return first;
    }

    public int getSecond() {
        return second;
    }
}
