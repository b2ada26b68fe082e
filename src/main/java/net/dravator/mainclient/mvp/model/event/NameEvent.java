/*
 * Mutable event with two separate strings, a display name and a user name; each is null until its
 * own setter runs.
 */
package net.dravator.mainclient.mvp.model.event;

public class NameEvent {
    private String displayName;
    private String userName;

    public String getDisplayName() {
        return displayName;
    }

    public String getUserName() {
        return userName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
