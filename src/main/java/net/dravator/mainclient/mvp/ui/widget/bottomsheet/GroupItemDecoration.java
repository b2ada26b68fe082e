/*
 * Draws colored frames around RecyclerView items, with the width of each frame supplied per
 * position by a subclass through getBlock. getItemOffsets runs first: it asks getBlock for the
 * item's DecorationBlock, sets the item offsets to the block's four edge widths, tags the view
 * with its adapter position and caches the block under that position. onDraw then reads each
 * child's tag, finds the cached block and paints four strips into the space reserved by the
 * offsets, just outside the item's margins.
 */
package net.dravator.mainclient.mvp.ui.widget.bottomsheet;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

/**
 * 按条目位置为 RecyclerView 绘制边框色块的装饰
 */
public abstract class GroupItemDecoration extends RecyclerView.ItemDecoration {

    //按位置缓存的边框色块
    private final Map<Integer, DecorationBlock> itemBlocks = new HashMap<Integer, DecorationBlock>();

    /**
     * Any parse failure, including null or non-numeric text, returns the default: "12" gives 12
     * and "abc" gives _default.
     */
    public static int parseIntOrDefault(String text, int _default) {

        int result = 0;
        try {
            result = Integer.parseInt(text);
        } catch (Exception e) {
            result = _default;
        }

        return result;
    }

    /**
     * 根据坐标点绘制边框色块
     */
    public static abstract class DecorationBlock {
        // 可以实现画背景、画虚线等
        public abstract void draw(Canvas canvas, int left, int top, int right, int bottom);

        //四个边的宽度
        public int left, right, top, bottom;
    }

    public static class ColorDecorationBlock extends DecorationBlock {

        /**
         * Read on every draw call, so a new color takes effect on the next frame while the same
         * Paint is reused.
         */
        public int color = Color.TRANSPARENT;

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        public ColorDecorationBlock() {
            paint.setStyle(Paint.Style.FILL);
        }

        @Override
        public void draw(Canvas canvas, int left, int top, int right, int bottom) {

            paint.setColor(color);
            canvas.drawRect(left, top, right, bottom, paint);
        }
    }

    /**
     * 设置对应Item Offsets
     *
     * @param outRect Item的四个偏移量，用来撑开画边框的空间
     * @param view    主view
     * @param parent  RecyclerView
     * @param state
     */
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The position is stored on the view because onDraw sees only child views and needs it to
        // find the cached block.
        int position = parent.getChildAdapterPosition(view);
        view.setTag(position);
        //取出Item画刷，修改Item offsets
        DecorationBlock itemBlock = getBlock(position, parent);
        // With no block, the offsets stay as the superclass left them, and the null is still
        // cached so onDraw skips the item.
        if (itemBlock != null) {
            outRect.set(
                    itemBlock.left, itemBlock.top,
                    itemBlock.right, itemBlock.bottom
            );
        }
        // 保存DecorationBlock，不用每次draw都回调到子类中。保证对性能影响在可控范围
        itemBlocks.put(position, itemBlock);
    }

    //描画
    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);

        int childSize = parent.getChildCount();
        for (int childIndex = 0; childIndex < childSize; childIndex++) {
            //取得Margin参数，来扩展边框范围
            View view = parent.getChildAt(childIndex);
            Object o = view.getTag();
            // Tags are set in getItemOffsets; a tag that fails to parse falls back to the block
            // cached for position 0.
            String tag = o.toString();
            int intTag = parseIntOrDefault(tag, 0);
            DecorationBlock itemBlock = itemBlocks.get(intTag);
            if (itemBlock != null) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                // The bounds include the margins, so the frame sits outside them: an item with
                // left 100 and a 4 px left edge gets a left strip from 96 to 100. The top and
                // bottom strips span the full width including both side edges, so they cover the
                // corners.
                int left = view.getLeft() - layoutParams.leftMargin;
                int right = view.getRight() + layoutParams.rightMargin;
                int top = view.getTop() - layoutParams.topMargin;
                int bottom = view.getBottom() + layoutParams.bottomMargin;
                // 下边
                itemBlock.draw(c, left - itemBlock.left, bottom, right + itemBlock.right, bottom + itemBlock.bottom);
                // 上边
                itemBlock.draw(c, left - itemBlock.left, top - itemBlock.top, right + itemBlock.right, top);
                // 左边
                itemBlock.draw(c, left - itemBlock.left, top, left, bottom);
                // 右边
                itemBlock.draw(c, right, top, right + itemBlock.right, bottom);
            }
        }
    }

    /**
     * Returns the frame for a position, or null for none. It is called on every getItemOffsets
     * pass, and its result replaces the cached block.
     */
    public abstract DecorationBlock getBlock(int itemPosition, RecyclerView parent);

}
