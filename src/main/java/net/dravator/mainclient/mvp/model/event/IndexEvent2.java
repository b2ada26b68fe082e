/*
 * Holds one int index, set at construction and changeable through setIndex.
 */
package net.dravator.mainclient.mvp.model.event;

public class IndexEvent2 {
    int index;

    public IndexEvent2(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
