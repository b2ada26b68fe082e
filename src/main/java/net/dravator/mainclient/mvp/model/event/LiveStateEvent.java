package net.dravator.mainclient.mvp.model.event;

public class LiveStateEvent {
    private zzmark.M344 state;

    public LiveStateEvent(net.dravator.mainclient.mvp.model.entity.live.LiveState liveState) {
    }

    public zzmark.M344 getState() {
        return state;
    }
}
