/*
 * Holds a subscribed flag, set at construction and changeable through setSubscribed.
 */
package net.dravator.mainclient.mvp.model.event;

public class SubscribeEvent {

    boolean subscribed;

    public SubscribeEvent(boolean subscribed) {
        this.subscribed = subscribed;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }
}
