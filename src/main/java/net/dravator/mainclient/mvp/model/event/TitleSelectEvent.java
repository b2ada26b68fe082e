/*
 * Immutable pair of a title and a selected flag, fixed by the constructor's two arguments in that
 * order.
 */
package net.dravator.mainclient.mvp.model.event;

public class TitleSelectEvent {
    private String title;
    private boolean selected;

    public TitleSelectEvent(String string, boolean flag) {
        this.title = string;
        this.selected = flag;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }
}
