/*
 * Immutable event holding an appointment id, a user id and whether the appointment was made or
 * cancelled. All three are fixed in the constructor and have getters only.
 */
package net.dravator.mainclient.mvp.model.event;

/**
 * A live appointment was made or cancelled by a user.
 */
public class AppointEvent {
    private String id;
    private String userId;
    private boolean appoint;

    public AppointEvent(String id, String userId, boolean appoint) {
        this.id = id;
        this.userId = userId;
        this.appoint = appoint;
    }

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isAppoint() {
        return appoint;
    }
}
