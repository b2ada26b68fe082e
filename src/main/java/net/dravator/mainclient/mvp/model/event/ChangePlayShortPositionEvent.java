package net.dravator.mainclient.mvp.model.event;

public class ChangePlayShortPositionEvent {
    private zzmark.M339 position;

    public zzmark.M339 getPosition() {
        return position;
    }
}
