package net.dravator.mainclient.mvp.model.event;

public class TitleSelectEvent {
    private zzmark.M372 title;
    private boolean selected;

    public zzmark.M372 getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }
}
