package net.dravator.mainclient.mvp.model.event;

public class PositionEvent {
    public PositionEvent(int value) {
    }
}
