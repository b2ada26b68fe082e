/*
 * Reserves a gap after every item except the last in a linear RecyclerView and fills it with a
 * solid colour. getItemOffsets and onDraw both use isLast, so the last item gets neither space nor
 * paint. Both pick the gap side from the orientation: to the right of each item for HORIZONTAL,
 * below it otherwise.
 */
package net.dravator.mainclient.mvp.ui.widget.divider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Solid-colour divider between the items of a linear RecyclerView (not after the last item).
 * <p>
 * {@code orientation} is the list's orientation ({@link LinearLayout#VERTICAL}: lines between
 * rows; {@link LinearLayout#HORIZONTAL}: gaps between columns); {@code sizeDp} is the divider
 * thickness in dp.
 */
public class ColorDividerDecoration extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final int size;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorDividerDecoration(Context context, int orientation, int color, float sizeDp) {
        this.orientation = orientation;
        // Thickness in pixels, rounded and never negative; e.g. 0.5dp at density 3 gives
        // round(1.5) = 2px.
        this.size = Math.max(0, Math.round(sizeDp * context.getResources().getDisplayMetrics().density));
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    private boolean isLast(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // Also true when there is no adapter or the view has no adapter position, so such views
        // get no gap and no divider.
        return adapter == null || position == RecyclerView.NO_POSITION || position >= adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        if (isLast(view, parent)) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == LinearLayout.HORIZONTAL) {
            outRect.set(0, 0, size, 0);
        } else {
            outRect.set(0, 0, 0, size);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // A zero thickness reserved no space, so there is nothing to draw.
        if (size <= 0) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayout.HORIZONTAL) {
                // Starts past the item's right margin and adds its horizontal translation, so the
                // divider moves with animated items; it spans only the item's own height.
                int left = child.getRight() + lp.rightMargin + Math.round(child.getTranslationX());
                c.drawRect(left, child.getTop(), left + size, child.getBottom(), paint);
            } else {
                int top = child.getBottom() + lp.bottomMargin + Math.round(child.getTranslationY());
                // Horizontal lines span the parent's full width inside its padding, not just the
                // item's width.
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + size, paint);
            }
        }
    }
}
