/*
 * Sets each grid cell's offsets so that columns share horizontalSpacing evenly and rows are
 * separated by verticalSpacing. The column comes from the adapter position modulo spanCount, so
 * every item is taken to fill exactly one cell. The last row is found from the item count in the
 * RecyclerView state.
 */
package net.dravator.mainclient.mvp.ui.widget.divider;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps between the cells of a grid: horizontalSpacing between columns, verticalSpacing between
 * rows; optionally also at the outer left/right edges, above the first row and below the last row.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int horizontalSpacing;
    private final int verticalSpacing;
    private final boolean includeEdge;
    private final boolean includeTop;
    private final boolean includeBottom;

    public GridSpacingDecoration(int spanCount, int horizontalSpacing, int verticalSpacing,
                                 boolean includeEdge, boolean includeTop, boolean includeBottom) {
        this.spanCount = Math.max(1, spanCount);
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        this.includeEdge = includeEdge;
        this.includeTop = includeTop;
        this.includeBottom = includeBottom;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position < 0) {
            return;
        }
        int column = position % spanCount;
        int itemCount = state.getItemCount();
        // Adapter position where the last row starts, e.g. 8 items in 3 columns: 7 - 7 % 3 = 6, so
        // positions 6 and 7 are in it.
        int lastRowStart = itemCount - 1 - (itemCount - 1) % spanCount;
        if (includeEdge) {
            // The right offset of one column plus the left offset of the next always add up to one
            // spacing; e.g. 3 columns with spacing 30 give left/right 30/10, 20/20, 10/30 with
            // edges.
            outRect.left = horizontalSpacing - column * horizontalSpacing / spanCount;
            outRect.right = (column + 1) * horizontalSpacing / spanCount;
        } else {
            // Without edges the outer sides get nothing: 3 columns with spacing 30 give left/right
            // 0/20, 10/10, 20/0.
            outRect.left = column * horizontalSpacing / spanCount;
            outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount;
        }
        // Only the first row's top depends on includeTop; every later row gets verticalSpacing
        // above it, which is what spaces the rows apart.
        if (position < spanCount) {
            outRect.top = includeTop ? verticalSpacing : 0;
        } else {
            outRect.top = verticalSpacing;
        }
        if (includeBottom && position >= lastRowStart) {
            outRect.bottom = verticalSpacing;
        }
    }
}
