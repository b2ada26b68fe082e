/*
 * Bit flags: FIRST is 1 and SECOND is 2, so OR gives 3 for both.
 */
package net.dravator.mainclient.mvp.ui.handphoto.adapter.Enum;

public class SelectionFlags {
    public static int NONE = 0;
    public static int FIRST = 1 << 0;
    public static int SECOND = 1 << 1;
}
