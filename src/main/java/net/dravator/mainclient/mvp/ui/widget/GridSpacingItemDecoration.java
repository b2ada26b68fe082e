/*
 * Adds spacing around each RecyclerView cell: every item gets the same top gap, plus one side gap
 * placed on the right or the left depending on whether its adapter position is odd or even.
 */
package net.dravator.mainclient.mvp.ui.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int topSpacing;
    private int sideSpacing;

    public GridSpacingItemDecoration(int spanCount, int topSpacing, int sideSpacing) {
        this.spanCount = spanCount;
        this.topSpacing = topSpacing;
        this.sideSpacing = sideSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int index = position % spanCount;
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        outRect.top = topSpacing;
        // Odd positions get the right gap and even ones the left; with two columns, position 3
        // gets right padding and position 4 gets left padding.
        if (position % 2 == 1) {
            outRect.right = sideSpacing;
        } else {
            outRect.left = sideSpacing;
        }
    }
}
