package net.dravator.mainclient.mvp.events.video;

/**
 * Posted on EventBus when the video a casting screen belongs to is hidden or closed, so that
 * screen goes away with it.
 */
public class SubscribeVisibleEvent {

    private final boolean hidden;
    private final boolean closed;

    public SubscribeVisibleEvent(boolean hidden, boolean closed) {
        this.hidden = hidden;
        this.closed = closed;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isClosed() {
        return closed;
    }
}
