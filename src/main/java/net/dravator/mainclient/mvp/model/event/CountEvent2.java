/*
 * Holds one int count, given at construction and replaceable through setCount.
 */
package net.dravator.mainclient.mvp.model.event;

public class CountEvent2 {
    private int count;

    public CountEvent2(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }


}
