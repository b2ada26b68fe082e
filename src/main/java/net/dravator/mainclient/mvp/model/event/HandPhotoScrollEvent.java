package net.dravator.mainclient.mvp.model.event;

public class HandPhotoScrollEvent {
    private zzmark.M341 enabled;

    public zzmark.M341 getEnabled() {
        return enabled;
    }
}
