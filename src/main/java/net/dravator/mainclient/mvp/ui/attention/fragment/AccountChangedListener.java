/*
 * Callback pair reporting the account id that was just unsubscribed or subscribed.
 */
package net.dravator.mainclient.mvp.ui.attention.fragment;

public interface AccountChangedListener {
    void onUnBooked(String id);

    void onBooked(String id);
}
