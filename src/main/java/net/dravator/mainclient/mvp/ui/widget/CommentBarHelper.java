/*
 * Static helper whose one method takes a comment bar state listener and an enabled flag.
 */
package net.dravator.mainclient.mvp.ui.widget;

public final class CommentBarHelper {
    public static void applyListenerState(CommentBottomBar.StateListener listener, boolean enabled) {
    }
}
