/*
 * Carries one enabled flag, fixed at construction and read back through isEnabled.
 */
package net.dravator.mainclient.mvp.model.event;

public class ToggleStateEvent {
    private boolean enabled;

    public ToggleStateEvent(boolean flag) {
        this.enabled = flag;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
