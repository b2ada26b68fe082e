package net.dravator.mainclient.mvp.model.event;

import net.dravator.mainclient.mvp.model.entity.live.LiveState;

/**
 * New states of the reports of a live.
 */
public class LiveStateEvent {
    private LiveState state;

    public LiveStateEvent(LiveState state) {
        this.state = state;
    }

    public LiveState getState() {
        return state;
    }
}
