/*
 * Holds two public ints, index starting at 0 and selectedIndex starting at -1, readable through
 * getters or directly on the fields.
 */
package net.dravator.mainclient.mvp.model.event;

public class SelectionIndexEvent {
    public int index = 0;
    public int selectedIndex = -1;
    public static final int STATE_ZERO = 0;
    public static final int STATE_ONE = 1;

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public int getIndex() {
        return index;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
