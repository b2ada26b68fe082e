/*
 * Declares static entry points that take a DialogEventListener and an event tag, one also taking a
 * MonthViewAdapter and item index.
 */
package net.dravator.mainclient.mvp.ui.widget.dialog;

public final class DialogDispatcher {

    public static void dispatchDialogMessage(DialogEventListener listener, String eventTag) {

    }

    public static void dispatchDialogEvent(DialogEventListener listener, MonthViewAdapter monthViewAdapter
            , int dataIndex, String eventTag) {
    }
}
