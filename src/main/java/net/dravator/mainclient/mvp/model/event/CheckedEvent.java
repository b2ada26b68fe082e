/*
 * Carries one boolean checked flag, set by the constructor, read with isChecked and changeable
 * with setChecked.
 */
package net.dravator.mainclient.mvp.model.event;

public class CheckedEvent {
    private boolean checked;

    public CheckedEvent(boolean checked) {
        this.checked = checked;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
