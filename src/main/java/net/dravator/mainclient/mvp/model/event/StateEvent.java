package net.dravator.mainclient.mvp.model.event;

public class StateEvent {
    private zzmark.M371 count;
    private boolean enabled;

    public StateEvent() {
    }

    public StateEvent(Integer integer) {
    }

    public zzmark.M371 getCount() {
        return count;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
