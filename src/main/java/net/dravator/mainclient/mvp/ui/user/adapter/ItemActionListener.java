/*
 * Callback for selecting an item and for actions with a selection flag.
 */
package net.dravator.mainclient.mvp.ui.user.adapter;

public interface ItemActionListener {
    void onItemSelected(Object channel);
    void onItemAction(int action,Object data, boolean isSelected);
}
