/*
 * Holds an expanded flag; the no-argument constructor leaves it false, and the other sets it
 * directly.
 */
package net.dravator.mainclient.mvp.model.event;

public class ExpandedEvent {
    private boolean expanded;

    public ExpandedEvent(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public ExpandedEvent() {
    }
}
