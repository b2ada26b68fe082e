/*
 * Computes a coloured spacing block for each grid item and returns it from getBlock, the
 * GroupItemDecoration hook. getItemOffsets first caches orientation, span count and item count
 * from the RecyclerView and then defers to the base class, and getBlock reads those cached fields.
 * Inner spacing is split so each column loses the same amount, edgeSpacing pads outer edges, and
 * the last row or column gets no trailing gap.
 */
package net.dravator.mainclient.mvp.ui.widget.bottomsheet;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridOffsetDecoration extends GroupItemDecoration {

    protected final int spacing;
    protected final int edgeSpacing;
    /**
     * Cached by getItemOffsets; it stays 0 until that runs, and getBlock returns null while it is
     * 0.
     */
    protected int spanCount;
    protected int orientation;
    protected int color;
    /**
     * Adapter item count, refreshed on each getItemOffsets call when an adapter is present.
     */
    protected int itemCount;

    public GridOffsetDecoration(int spacing) {
        this(spacing, 0);
    }

    public GridOffsetDecoration(int spacing, int edgeSpacing) {
        this(spacing, edgeSpacing, 0);
    }

    public GridOffsetDecoration(int spacing, int edgeSpacing, @ColorInt int color) {
        this.spacing = spacing;
        this.edgeSpacing = edgeSpacing;
        this.color = color;
    }


    @Override
    public DecorationBlock getBlock(int position, RecyclerView parent) {
        if (spanCount == 0) return null;

        float left = 0;
        float top = 0;
        float right = 0;
        float bottom = 0;
        // Total cross-axis space each item gives up. Spacing 10 with 3 columns and no edge gives
        // 20 / 3 ≈ 6.67; with edgeSpacing 4 it gives 28 / 3 ≈ 9.33.
        float itemWidth = ((spacing * (spanCount - 1)) + edgeSpacing * 2) / (float) spanCount;
        int column = position % spanCount;
        int row = position / spanCount;

        if (orientation == RecyclerView.VERTICAL) {
            bottom = spacing;
            if (edgeSpacing == 0) {
                // Left grows with the column, so left + right stays itemWidth: columns get 0/6.67,
                // 3.33/3.33 and 6.67/0, and each inner gap adds up to 10.
                left = column * itemWidth / (spanCount - 1);
                right = itemWidth - left;
                // Matches the last row. With 7 items in 3 columns, (7 - 1) / 3 = 2, so row 2 loses
                // its bottom gap. With 6 items, (6 - 1) / 3 = 1, so row 1 loses it.
                if ((itemCount - 1) / spanCount == row) {
                    bottom = 0;
                }
            } else {
                float itemLeft;
                if (position < spanCount) { //第一排
                    // The first row's top uses getStartOffset. Later rows take left, which is
                    // still 0 here, and the last row gets getEndOffset at the bottom.
                    itemLeft = getStartOffset();
                } else {
                    itemLeft = left;
                    if ((itemCount - 1) / spanCount == row) {//最后一排
                        bottom = getEndOffset();
                    }
                }

                // With spacing 10, edge 4 and 3 columns, left is 4, 4.67 and 5.33 and right is
                // 5.33, 4.67 and 4, so outer edges get 4 and inner gaps get 10.
                left = edgeSpacing + column * (itemWidth - edgeSpacing - edgeSpacing) / (spanCount - 1);
                top = itemLeft;
                right = itemWidth - left;
            }
        } else {
            // Horizontal grids swap axes: gaps go on the right, and the cross-axis split goes on
            // top and bottom.
            right = spacing;
            if (edgeSpacing == 0) {
                top = column * itemWidth / (spanCount - 1);
                bottom = itemWidth - top;
                // In horizontal mode, items in the last column get no trailing gap.
                if (row == (itemCount - 1) / spanCount) {
                    right = 0;
                }
            } else {
                // The first column gets leading edge padding, and the last column trades its
                // trailing spacing for edgeSpacing. A column that is both keeps spacing on the
                // right.
                if (position < spanCount) {
                    left = edgeSpacing;
                } else if (row == (itemCount - 1) / spanCount) {
                    right = edgeSpacing;
                }

                top = edgeSpacing + column * (itemWidth - edgeSpacing - edgeSpacing) / (spanCount - 1);
                bottom = itemWidth - top;
            }
        }

        ColorDecorationBlock ret = new ColorDecorationBlock();
        ret.color = color;
        // Casting to int truncates, so 3.33 becomes 3, and gaps can come out a pixel short.
        ret.left = (int) left;
        ret.top = (int) top;
        ret.right = (int) right;
        ret.bottom = (int) bottom;
        return ret;
    }

    protected int getEndOffset() {
        return edgeSpacing;
    }

    protected int getStartOffset() {
        return edgeSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // 记录排列方向、列数和条目总数，供 getBlock 使用
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // Under a non-grid manager the previously cached orientation and span count stay as they
        // were.
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager layoutManager1 = (GridLayoutManager) layoutManager;
            orientation = layoutManager1.getOrientation();
            spanCount = layoutManager1.getSpanCount();
        }
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter != null) {
            itemCount = adapter.getItemCount();
        }
        super.getItemOffsets(outRect, view, parent, state);

    }
}
