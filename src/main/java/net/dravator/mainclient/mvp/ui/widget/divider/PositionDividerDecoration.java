/*
 * Lets a subclass choose a DividerSpec for each adapter position, then reserves its four widths as
 * item offsets and paints a band on each side of the child. getItemOffsets stores the adapter
 * position as the view's tag and caches the spec in a map keyed by that position. onDraw reads the
 * tag back and looks the spec up in the map, so it only finds specs for views that went through
 * getItemOffsets. DividerSpec subclasses decide how a band is filled, and ColorDivider fills it
 * with one solid colour.
 */
package net.dravator.mainclient.mvp.ui.widget.divider;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

public abstract class PositionDividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * Specs cached by adapter position and filled during getItemOffsets. A null spec is stored
     * too, and onDraw skips it. An entry stays until the same position is measured again.
     */
    private final Map<Integer, DividerSpec> dividers = new HashMap<Integer, DividerSpec>();

    /**
     * Catches every exception, so text like "abc" or a null text both return defVal.
     */
    public static int parseIntOrDefault(String text, int defVal) {
        try {
            return Integer.parseInt(text);
        } catch (Exception e) {
            return defVal;
        }
    }

    /**
     * Returning null means the item gets no offsets and nothing is drawn for it.
     */
    public abstract DividerSpec getDivider(int pos);

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int position = parent.getChildAdapterPosition(view);
        // Overwrites any tag already set on the item view; onDraw depends on this tag to find the
        // position again.
        view.setTag(position);
        DividerSpec divider = getDivider(position);
        if (divider != null) {
            // With a null spec, outRect keeps whatever the superclass call left in it.
            outRect.set(divider.left, divider.top, divider.right, divider.bottom);
        }

        dividers.put(position, divider);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View view = parent.getChildAt(i);
            // A tag that does not parse as an int falls back to position 0's spec.
            int pos = parseIntOrDefault(view.getTag().toString(), 0);

            DividerSpec divider = dividers.get(pos);
            if (divider != null) {
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                int top;
                int bottom;
                int left;
                int right;

                // 计算 divider 的外边框，直接在外边画框框即可
                top = view.getTop() - params.topMargin;
                bottom = view.getBottom() + params.bottomMargin;

                // Example: with zero margins, a view spanning 0..100 horizontally and 0..50
                // vertically, and all spec widths 4, the bottom band is (-4,50,104,54). The top
                // and bottom bands include the corners, and the side bands only span top..bottom.
                left = view.getLeft() - params.leftMargin;
                right = view.getRight() + params.rightMargin;

                // 绘制底部
                divider.draw(c, left - divider.left, bottom, right + divider.right, bottom + divider.bottom);

                // 绘制上部
                divider.draw(c, left - divider.left, top - divider.top, right + divider.right, top);

                // 绘制左边
                divider.draw(c, left - divider.left, top, left, bottom);

                // 绘制右边
                divider.draw(c, right, top, right + divider.right, bottom);
            }
        }
    }

    public static class ColorDivider extends DividerSpec {
        /**
         * Transparent by default, so nothing visible is painted until a colour is assigned.
         */
        public int color = Color.TRANSPARENT;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        {
            paint.setStyle(Paint.Style.FILL);
        }

        @Override
        public void draw(Canvas canvas, int left, int top, int right, int bottom) {
            // The field is read on every draw, so a new colour shows on the next frame.
            paint.setColor(color);
            canvas.drawRect(left, top, right, bottom, paint);
        }
    }

    /**
     * The four pixel widths serve both as the item offsets and as the thickness of each painted
     * band.
     */
    public static abstract class DividerSpec {
        public int left;
        public int right;
        public int top;
        public int bottom;

        /**
         * Receives the band rectangle in canvas coordinates, already widened to cover the corners
         * where needed.
         */
        public abstract void draw(Canvas canvas, int left, int top, int right, int bottom);
    }

}
