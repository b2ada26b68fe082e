/*
 * Carries a single dismissed flag, set once in the constructor and exposed by isDismissed.
 */
package net.dravator.mainclient.mvp.model.event;

public class ShareDismissEvent {
    private boolean dismissed;

    public ShareDismissEvent(boolean dismissed) {
        this.dismissed = dismissed;
    }

    public boolean isDismissed() {
        return dismissed;
    }
}
