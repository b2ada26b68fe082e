package net.dravator.mainclient.mvp.model.event;

public class RouterEvent {
    private zzmark.M365 routerId;
    private boolean playing;
    private boolean selected;
    public zzmark.M366 id;

    public zzmark.M365 getRouterId() {
        return routerId;
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isSelected() {
        return selected;
    }
}
