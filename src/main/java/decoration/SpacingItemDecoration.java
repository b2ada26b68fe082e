/*
 * Gives each item of a RecyclerView its offsets. The first item gets the outer padding on its
 * leading side and the last item gets it on its trailing side. Every inner gap of itemSpacing is
 * split between the two neighbours. Only a LinearLayoutManager whose orientation is HORIZONTAL
 * counts as horizontal; any other layout manager is treated as vertical. In a one-item list the
 * item is both first and last, so it gets padding on both sides.
 */
package decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Padding around a linear list (paddingHorizontal at the start/end, paddingVertical above/below)
 * and itemSpacing between neighbouring items, along the list's orientation.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int paddingHorizontal;
    private final int paddingVertical;
    private final int itemSpacing;

    public SpacingItemDecoration(int paddingHorizontal, int paddingVertical, int itemSpacing) {
        this.paddingHorizontal = paddingHorizontal;
        this.paddingVertical = paddingVertical;
        this.itemSpacing = itemSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position, such as one being removed, gets no offsets set by this
        // method.
        if (position < 0) {
            return;
        }
        boolean first = position == 0;
        boolean last = position == state.getItemCount() - 1;
        boolean horizontal = parent.getLayoutManager() instanceof LinearLayoutManager
                && ((LinearLayoutManager) parent.getLayoutManager()).getOrientation() == RecyclerView.HORIZONTAL;
        if (horizontal) {
            outRect.left = first ? paddingHorizontal : itemSpacing / 2;
            // For an odd spacing the extra pixel goes on the trailing side. With itemSpacing 5 the
            // leading part is 5 / 2 = 2 and the trailing part is 5 - 2 = 3, so two neighbours add
            // up to exactly 5.
            outRect.right = last ? paddingHorizontal : itemSpacing - itemSpacing / 2;
            outRect.top = paddingVertical;
            outRect.bottom = paddingVertical;
        } else {
            outRect.top = first ? paddingVertical : itemSpacing / 2;
            outRect.bottom = last ? paddingVertical : itemSpacing - itemSpacing / 2;
            outRect.left = paddingHorizontal;
            outRect.right = paddingHorizontal;
        }
    }
}
