/*
 * Integer view-type constants for card and banner items.
 */
package net.dravator.mainclient.mvp.ui.main.adapter;

public class ItemTypes {
    private static final int TYPE_NONE = 0;
    public static final int TYPE_CARD = 100001;
    public static final int TYPE_BANNER = 100002;
}
