/*
 * Computes where a vertical divider line sits for one item of a horizontal list and how much space
 * the item must give up for it. The line spans the list's height, less the parent's padding and
 * the start and end margins, which apply to the top and bottom here. It sits left or right of the
 * item, and the builder hands its settings to the constructor.
 */
package com.dravator.xinhuasdk.smartrefresh.itemdivider;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical lines between the columns of a horizontal list (margins top and bottom).
 */
public class VerticalDividerItemDecoration extends FlexibleDividerDecoration {

    protected VerticalDividerItemDecoration(Builder builder) {
        super(builder);
    }

    @Override
    protected Rect getDividerBound(int position, RecyclerView parent, View child, int size, boolean before) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        int top = parent.getPaddingTop() + mMarginStart;
        int bottom = parent.getHeight() - parent.getPaddingBottom() - mMarginEnd;
        // On the left side, the line ends where the item's left margin begins. On the right side,
        // it starts past the right margin and follows the child's rounded horizontal translation.
        // Example: right 120, rightMargin 4, translationX 0, size 3 gives left 124 and right 127.
        int left = before ? child.getLeft() - params.leftMargin - size
                : child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
        return new Rect(left, top, left + size, bottom);
    }

    @Override
    protected void setItemOffsets(Rect outRect, int size, boolean before) {
        // Reserves size pixels on the left or right of the item, matching the side chosen in
        // getDividerBound.
        if (before) outRect.left = size;
        else outRect.right = size;
    }

    public static class Builder extends FlexibleDividerDecoration.Builder<Builder> {

        public Builder(Context context) {
            super(context);
        }

        public VerticalDividerItemDecoration build() {
            return new VerticalDividerItemDecoration(this);
        }
    }
}
