/*
 * Reserves a gap after each child in getItemOffsets and fills that gap with a solid rectangle in
 * onDraw. Both use the same pixel size, computed once from dp in the constructor. Every child gets
 * the gap, the last one included.
 */
package net.dravator.mainclient.v4video.widget.refresh_recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A divider line of the given colour and height (in dp) after each row; orientation 1
 * (vertical) draws horizontal lines under the rows, 0 (horizontal) vertical lines beside them.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int mOrientation;
    protected final int mDividerSize;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DividerItemDecoration(Context context, int orientation, int color, float dividerHeight) {
        mOrientation = orientation;
        // Converts dp to pixels with rounding and keeps at least 1 px: 0.5 dp at density 3 gives 2
        // px, and 0.2 dp at density 1 rounds to 0 and becomes 1.
        mDividerSize = Math.max(1, (int) (dividerHeight * context.getResources().getDisplayMetrics().density + 0.5f));
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The space reserved under (or right of) each child is exactly where onDraw paints, so the
        // line never covers item content.
        if (mOrientation == 1) {
            outRect.set(0, 0, 0, mDividerSize);
        } else {
            outRect.set(0, 0, mDividerSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == 1) {
                // Starts below the child's bottom margin and spans the parent's width inside its
                // paddings.
                int top = child.getBottom() + params.bottomMargin;
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + mDividerSize, mPaint);
            } else {
                // The vertical case mirrors this: it starts after the right margin and spans the
                // parent's height inside its paddings.
                int left = child.getRight() + params.rightMargin;
                c.drawRect(left, parent.getPaddingTop(), left + mDividerSize, parent.getHeight() - parent.getPaddingBottom(), mPaint);
            }
        }
    }
}
