/*
 * Wraps one LiveItemState, stored by the constructor, returned by getLiveState and replaced
 * through setLiveState. Classes in this package can also reach the field directly.
 */
package net.dravator.mainclient.mvp.model.event;

import net.dravator.mainclient.mvp.model.entity.live.LiveItemState;

public class LiveStateEvent2 {
    LiveItemState liveState;

    public LiveStateEvent2(LiveItemState liveState) {
        this.liveState = liveState;
    }

    public LiveItemState getLiveState() {
        return liveState;
    }

    public void setLiveState(LiveItemState liveState) {
        this.liveState = liveState;
    }
}
