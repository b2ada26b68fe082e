/*
 * Receives dialog events by tag string; both default methods do nothing, so implementers override
 * only what they use.
 */
package net.dravator.mainclient.mvp.ui.widget.dialog;

public interface DialogEventListener {
    default void onItemEvent(MonthViewAdapter monthViewAdapter, int dataIndex, String eventTag) {
    }

    default void onEvent(String eventTag) {
    }
}
