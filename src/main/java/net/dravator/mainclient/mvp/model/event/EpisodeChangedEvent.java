package net.dravator.mainclient.mvp.model.event;

/**
 * Carries the index of the item concerned.
 */
public class EpisodeChangedEvent {
    private int position;

    public EpisodeChangedEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
