/*
 * Bit flags: MIDDLE is 2 and HIGH is 4, so OR gives 6 for both.
 */
package net.dravator.mainclient.mvp.ui.handphoto.adapter.Enum;

public class StateFlags {
    public static int NONE = 0;
    public static int MIDDLE = 1 << 1;
    public static int HIGH = 1 << 2;
}
