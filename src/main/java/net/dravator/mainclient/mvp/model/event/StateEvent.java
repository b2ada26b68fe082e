package net.dravator.mainclient.mvp.model.event;

/**
 * Unread count of received postcards: enabled events carry the count from the server, plain
 * ones say one card was read.
 */
public class StateEvent {
    private int count;
    private boolean enabled;

    public StateEvent() {
    }

    public StateEvent(Integer count) {
        this.count = count == null ? 0 : count;
    }

    public int getCount() {
        return count;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
