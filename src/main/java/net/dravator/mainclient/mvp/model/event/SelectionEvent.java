/*
 * Holds a selected flag, set at construction and changeable through setSelected.
 */
package net.dravator.mainclient.mvp.model.event;

public class SelectionEvent {
    boolean selected;

    public SelectionEvent(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
