/*
 * Holds a refreshing flag, set at construction and changeable through setRefreshing.
 */
package net.dravator.mainclient.mvp.model.event;

public class RefreshingEvent {
    boolean refreshing;

    public RefreshingEvent(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }
}
