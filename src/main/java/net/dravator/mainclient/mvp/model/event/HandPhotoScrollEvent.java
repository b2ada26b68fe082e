/*
 * Event with a read-only enabled flag that nothing here sets, so it is false.
 */
package net.dravator.mainclient.mvp.model.event;

public class HandPhotoScrollEvent {
    private boolean enabled;

    public boolean getEnabled() {
        return enabled;
    }
}
