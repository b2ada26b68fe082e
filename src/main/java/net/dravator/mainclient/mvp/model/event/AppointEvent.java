package net.dravator.mainclient.mvp.model.event;

public class AppointEvent {
    private boolean appoint;

    public boolean isAppoint() {
        return appoint;
    }
}
