/*
 * Event describing a bottom sheet's vertical offset, with flags for a state change, a slide origin
 * and a fixed state.
 */
package net.dravator.mainclient.mvp.model.event;

/**
 * The bottom sheet moved to offsetY; stateEvent tells a state change from a drag.
 */
public class BottomSheetOffsetEvent {
    private int offsetY;
    private boolean stateEvent;
    /**
     * Separate from stateEvent; the constructor sets each flag independently, so both may be true
     * at once.
     */
    private boolean fromSlide;
    private boolean fixed;

    public BottomSheetOffsetEvent(int offsetY, boolean stateEvent, boolean fromSlide, boolean fixed) {
        this.offsetY = offsetY;
        this.stateEvent = stateEvent;
        this.fromSlide = fromSlide;
        this.fixed = fixed;
    }

    public int getOffsetY() {
        return offsetY;
    }

    public boolean isStateEvent() {
        return stateEvent;
    }

    /**
     * Only stateEvent can change after construction; the other three values have no setters.
     */
    public void setStateEvent(boolean stateEvent) {
        this.stateEvent = stateEvent;
    }

    public boolean isFromSlide() {
        return fromSlide;
    }

    public boolean isFixed() {
        return fixed;
    }
}
