/*
 * Holds a visible flag with no constructor, so it stays false until setVisible is called.
 */
package net.dravator.mainclient.mvp.model.event;

public class VisibilityEvent {

    private boolean visible;

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
