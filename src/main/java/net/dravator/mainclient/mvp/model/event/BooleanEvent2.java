/*
 * Event object carrying one mutable boolean, set by the constructor and changeable through its
 * setter.
 */
package net.dravator.mainclient.mvp.model.event;

public class BooleanEvent2 {

    boolean enabled;

    public BooleanEvent2(boolean enable) {
        this.enabled = enable;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
