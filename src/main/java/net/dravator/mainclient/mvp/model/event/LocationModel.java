package net.dravator.mainclient.mvp.model.event;

public class LocationModel {
    private String name;

    public String getName() {
        return name;
    }
}
