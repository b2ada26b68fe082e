package net.dravator.mainclient.mvp.model.event;

/**
 * Carries the index of the episode picked in the episodes sheet; as a PositionEvent2 it reaches
 * the short play's item-click subscribers, which move to that episode.
 */
public class EpisodeSelectedEvent extends PositionEvent2 {

    public EpisodeSelectedEvent(int position) {
        super(position);
    }
}
