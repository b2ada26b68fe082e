/*
 * Computes where a horizontal divider line sits for one list item and how much space the item must
 * give up for it. The line spans the list's width, less the parent's padding and the start and end
 * margins, and it sits either just above the item or just below it. The builder collects the
 * settings and hands itself to the constructor.
 */
package com.dravator.xinhuasdk.smartrefresh.itemdivider;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal lines between the rows of a vertical list (margins left and right).
 */
public class HorizontalDividerItemDecoration extends FlexibleDividerDecoration {

    protected HorizontalDividerItemDecoration(Builder builder) {
        super(builder);
    }

    @Override
    protected Rect getDividerBound(int position, RecyclerView parent, View child, int size, boolean before) {
        // The cast assumes the child belongs to a RecyclerView, whose children carry
        // RecyclerView.LayoutParams.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        int left = parent.getPaddingLeft() + mMarginStart;
        int right = parent.getWidth() - parent.getPaddingRight() - mMarginEnd;
        // Above the item, the line ends where the item's top margin begins. Below it, the line
        // starts past the bottom margin and follows the child's rounded vertical translation.
        // Example: bottom 300, bottomMargin 8, translationY 0, size 2 gives a rect with top 308
        // and bottom 310.
        int top = before ? child.getTop() - params.topMargin - size
                : child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
        return new Rect(left, top, right, top + size);
    }

    @Override
    protected void setItemOffsets(Rect outRect, int size, boolean before) {
        // Reserves size pixels above or below the item so the line drawn in getDividerBound has
        // room.
        if (before) outRect.top = size;
        else outRect.bottom = size;
    }

    public static class Builder extends FlexibleDividerDecoration.Builder<Builder> {

        public Builder(Context context) {
            super(context);
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
