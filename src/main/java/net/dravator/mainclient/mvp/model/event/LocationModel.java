package net.dravator.mainclient.mvp.model.event;

public class LocationModel {
    private zzmark.M346 name;

    public zzmark.M346 getName() {
        return name;
    }
}
