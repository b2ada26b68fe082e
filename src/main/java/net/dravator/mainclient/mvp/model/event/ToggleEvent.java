/*
 * Holds an enabled flag, false until setEnabled changes it.
 */
package net.dravator.mainclient.mvp.model.event;

public class ToggleEvent {
    boolean enabled = false;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
