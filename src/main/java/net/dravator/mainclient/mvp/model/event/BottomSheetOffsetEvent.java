package net.dravator.mainclient.mvp.model.event;

public class BottomSheetOffsetEvent {
    private boolean stateEvent;

    public void setStateEvent(boolean stateEvent) {
        this.stateEvent = stateEvent;
    }
}
