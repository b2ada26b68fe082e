/*
 * Pairs the read and unread states with the int codes 1 and 0, each with a text label; getValue
 * returns the code.
 */
package net.dravator.mainclient.mvp.ui.satellitePostcard.enums;

public enum  ReadState {
    READ(1, "已读"),
    UNREAD(0, "未读");

    int value;
    String label;

    ReadState(int value, String label) {
        this.value = value;
        this.label = label;
    }

    public int getValue() {
        return value;
    }
}
