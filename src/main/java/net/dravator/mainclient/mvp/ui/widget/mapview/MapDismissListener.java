/*
 * Callback with a single no-argument onDismiss method for dismissal events.
 */
package net.dravator.mainclient.mvp.ui.widget.mapview;

public interface MapDismissListener {
    void onDismiss();
}
