/*
 * Event carrying one mutable active flag, false until setActive is called.
 */
package net.dravator.mainclient.mvp.model.event;

public class ActiveEvent {
    private boolean active;

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
