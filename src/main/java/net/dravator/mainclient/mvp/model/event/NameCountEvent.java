/*
 * Event with a name fixed at construction and a count that starts at 0 and changes only through
 * setCount.
 */
package net.dravator.mainclient.mvp.model.event;

public class NameCountEvent {
    private int count;
    private String name;

    public NameCountEvent(String string) {
        this.name = string;
    }

    public int getCount() {
        return count;
    }

    public String getName() {
        return name;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
