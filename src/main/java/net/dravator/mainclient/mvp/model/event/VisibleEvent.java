/*
 * Carries one visibility flag, fixed at construction and read through isVisible.
 */
package net.dravator.mainclient.mvp.model.event;

public class VisibleEvent {
    private boolean visible;

    public VisibleEvent(boolean flag) {
        this.visible = flag;
    }

    public boolean isVisible() {
        return visible;
    }
}
