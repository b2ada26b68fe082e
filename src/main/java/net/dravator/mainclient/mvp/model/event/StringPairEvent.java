/*
 * Holds one string, first, set by the constructor and replaceable later through setFirst.
 */
package net.dravator.mainclient.mvp.model.event;

public class StringPairEvent {
    private String first;

    public StringPairEvent(String string) {
        this.first = string;
    }

    public void setFirst(String first) {
        this.first = first;
    }
}
