package net.dravator.mainclient.mvp.model.event;

/**
 * Carries the index of the item concerned.
 */
public class EpisodeSelectedEvent {
    private int position;

    public EpisodeSelectedEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
