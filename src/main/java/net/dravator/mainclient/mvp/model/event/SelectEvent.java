/*
 * Carries one boolean, fixed at construction and read through isSelected.
 */
package net.dravator.mainclient.mvp.model.event;

public class SelectEvent {
    private boolean selected;

    public SelectEvent(boolean flag) {
        this.selected = flag;
    }

    public boolean isSelected() {
        return selected;
    }
}
