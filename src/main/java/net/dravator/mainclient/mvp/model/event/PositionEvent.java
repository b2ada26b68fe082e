package net.dravator.mainclient.mvp.model.event;

/**
 * Carries the index of the item concerned.
 */
public class PositionEvent {
    private int position;

    public PositionEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
