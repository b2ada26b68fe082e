/*
 * Holds a collapsed flag with no constructor, so it stays false until setCollapsed is called.
 */
package net.dravator.mainclient.mvp.model.event;

public class CollapseEvent {
    boolean collapsed;

    public boolean isCollapsed() {
        return collapsed;
    }

    public void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;
    }
}
