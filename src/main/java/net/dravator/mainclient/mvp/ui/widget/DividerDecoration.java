/*
 * Draws a solid divider below each RecyclerView item. Item offsets reserve a gap of dividerHeight
 * pixels under every item, and the draw pass paints a rectangle of the given color into that gap.
 */
package net.dravator.mainclient.mvp.ui.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 分割线
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {
    private Paint paint;
    private int dividerHeight;

    public DividerDecoration(int dividerHeight, int dividerColor) {
        this.dividerHeight = dividerHeight;
        paint = new Paint();
        paint.setColor(dividerColor);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Only the bottom inset is set, so the last item also gets a gap below it.
        outRect.bottom = dividerHeight;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
            int left = view.getLeft() - layoutParams.leftMargin;
            int right = view.getRight() + layoutParams.rightMargin;
            // The rectangle starts below the bottom margin and spans both side margins, so it
            // lands in the reserved gap; a child bottom of 500, a margin of 8 and a height of 2
            // cover 508 to 510.
            int top = view.getBottom() + layoutParams.bottomMargin;
            int bottom = top + dividerHeight;
            c.drawRect(left, top, right, bottom, paint);
        }
    }
}
