/*
 * Two shared zero constants, one for an absent value and one for an empty flag set.
 */
package net.dravator.mainclient.mvp.ui.handphoto.adapter.Enum;

public class NoValueFlags {

    public static final int NO_VALUE = 0;

    public static final int NO_FLAG = 0;

}
