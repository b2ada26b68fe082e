/*
 * Mutable size and colour pair for one slice at the start or end of a divider band.
 * NewsDividerDecoration skips painting a slice whose colour is 0 or whose size is not positive,
 * but its size still moves the next slice along.
 */
package net.dravator.mainclient.mvp.ui.widget.divider.newsdivider;

import androidx.annotation.ColorInt;

public class DividerSegment {
    private int size;
    @ColorInt
    private int color;
    public DividerSegment(int size, @ColorInt int color) {
        this.size = size;
        this.color = color;
    }
    @ColorInt
    public int getColor() {
        return this.color;
    }
    public int getSize() {
        return this.size;
    }
    public void setColor(@ColorInt int color) {
        this.color = color;
    }
    public void setSize(int size) {
        this.size = size;
    }
}
