/*
 * Only holds values; SwipeMenuLayout reads them to build each button.
 */
package net.dravator.mainclient.widget.swipemenu;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * One button of a swipe menu: its background, icon and width in pixels.
 */
public class SwipeMenuItem {

    /**
     * Used only to load the icon resource.
     */
    private final Context context;
    private Drawable background;
    private Drawable icon;
    /**
     * The button's layout width in pixels; it stays 0 until setWidth is called.
     */
    private int width;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public Drawable getBackground() {
        return background;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(int resId) {
        // The icon is set from a resource id, while the background is set as a ready Drawable.
        icon = context.getResources().getDrawable(resId);
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
