/*
 * Each static helper takes a listener plus the arguments of the matching PlayerListener method.
 * None of the bodies calls the listener, so a call has no effect and a null listener is accepted.
 */
package net.dravator.mainclient.mvp.ui.widget.barrangegsy;

import android.view.View;

// No-op defaults for PlayerListener callbacks.
public final class PlayerListeners {

    public static void notifyClick(PlayerListener listener, View button) {
    }

    public static void notifyToggle(PlayerListener listener, View button, boolean pressed) {
    }

    public static void notifyProgress(PlayerListener listener, int progress, long chapterIndex) {
    }

    public static void notifyVisibility(PlayerListener listener, View viewGroup, boolean visible) {
    }
}
