/*
 * Gives grid cells spacing and paints a Drawable into the gaps. getItemOffsets splits horizontal
 * spacing between neighbouring cells so every column keeps the same width, and adds vertical
 * spacing between rows; includeEdge also pads the outer border. onDrawOver then draws the divider
 * into each gap after the children, using the same row and column arithmetic. Both methods act
 * only under a GridLayoutManager.
 */
package net.dravator.mainclient.mvp.ui.widget.bottomsheet;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridDividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * Its bounds are reset before every draw, so one Drawable serves every strip.
     */
    private Drawable divider;
    private int horizontalSpacing;
    private int verticalSpacing;
    private boolean includeEdge;   // 是否在Grid边缘添加Divider

    /**
     * 创建一个Grid Decoration
     *
     * @param divider         分割线Drawable，决定了Grid内部各分割线的样式
     * @param verticalSpacing 间隔（同时用于左右和上下），单位是 px
     * @param includeEdge     Grid边缘是否添加Divider
     */
    public GridDividerDecoration(Drawable divider, int verticalSpacing, boolean includeEdge) {
        this(divider, verticalSpacing, verticalSpacing, includeEdge);
    }

    /**
     * 创建一个可以设置左右和上下间隔的Grid Decoration
     *
     * @param divider           分割线Drawable，决定了Grid内部各分割线的样式
     * @param horizontalSpacing 左右间隔，单位是 px
     * @param verticalSpacing   上下间隔，单位是 px
     * @param includeEdge       Grid边缘是否添加Divider
     */
    public GridDividerDecoration(Drawable divider, int horizontalSpacing, int verticalSpacing, boolean includeEdge) {
        // Rejects a null divider up front, since onDrawOver draws it with no check.
        if (divider == null) {
            throw new IllegalArgumentException("Divider drawable cannot be null.");
        }
        this.divider = divider;
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);

        // Under other layout managers outRect is left untouched.
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            // 判断总列数
            int totalColumn = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
            int totalItemCount = parent.getAdapter().getItemCount();
            // Row and column come from the adapter position, which matches the layout only when
            // every item takes one span.
            int rowPosition = position / totalColumn;
            int columnPosition = position % totalColumn;

            // 因为当添加divider时，item总宽默认为spacing
            // 但因为这里是分给每个单元，所以需要为 spacing/totalColumn
            // 另外需要注意的就是，divider两边的宽带不是对称的

            if (includeEdge) {
                // With spacing 30 and 3 columns, left/right is 30/10, 20/20 and 10/30 for columns
                // 0, 1 and 2. Each inner gap sums to 30 (10+20, 20+10), and every cell gives up
                // 40, so widths stay equal.
                outRect.left = horizontalSpacing - columnPosition * horizontalSpacing / totalColumn;// spacing - (列索引 * spacing)/总列数
                outRect.right = (columnPosition + 1) * horizontalSpacing / totalColumn;// (列索引 + 1) * spacing)/总列数
                if (rowPosition == 0) {
                    // 第一行
                    outRect.top = verticalSpacing;
                }
                // Every row gets bottom spacing here, so the last row also gets the bottom edge.
                outRect.bottom = verticalSpacing;
            } else {
                // With spacing 30 and 3 columns, left/right is 0/20, 10/10 and 20/0. Outer edges
                // stay flush, inner gaps still sum to 30, and each cell gives up 20.
                outRect.left = columnPosition * horizontalSpacing / totalColumn;// (列索引 * spacing)/总列数
                outRect.right = horizontalSpacing - (columnPosition + 1) * horizontalSpacing / totalColumn;// spacing - ((列索引 + 1) * spacing)/总列数
                // Vertical gaps sit on top of rows after the first, so nothing is added above row
                // 0 or below the last row.
                if (rowPosition > 0) {
                    // 非第一行
                    outRect.top = verticalSpacing;
                }
            }

        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Runs after the children draw, so strips paint over any item content they overlap.
        super.onDrawOver(c, parent, state);

        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            // 判断总列数
            int totalColumn = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
            // Only attached children are visited.
            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                int childAdapterPosition = parent.getChildAdapterPosition(child);
                // A child without an adapter position, such as one being removed, is skipped
                // before the modulo and division below.
                if (childAdapterPosition == RecyclerView.NO_POSITION) {
                    continue;
                }

                int columnIndex = childAdapterPosition % totalColumn;
                int rowIndex = childAdapterPosition / totalColumn;

                // 不是最后一列都需要绘制
                if (columnIndex < totalColumn - 1) {
                    //参数是：left,top,right,bottom，也就是item view的四个边。
                    int left = child.getRight(), right = left + this.horizontalSpacing;
                    // The strip starts at the child's right edge and is a full spacing wide,
                    // covering both halves of the split gap, for example 10 + 20 in the 30px case.
                    int top = child.getTop(), bottom = child.getBottom();
                    divider.setBounds(left, top, right, bottom);
                    divider.draw(c);
                } else if (includeEdge) {// 这里的else是：如果是最后一列
                    int left = child.getRight(), right = left + this.horizontalSpacing;
                    int top = child.getTop(), bottom = child.getBottom();
                    divider.setBounds(left, top, right, bottom);
                    divider.draw(c);
                }

                // 不是最后一行都需要绘制
                int totalItemCount = parent.getAdapter().getItemCount();
                // Ceiling division: 7 items in 3 columns give (7 + 2) / 3 = 3 rows, and 6 items
                // give 8 / 3 = 2.
                int totalRowColumn = (totalItemCount + totalColumn - 1) / totalColumn;// 总行数 = (总数 + 列数 - 1) / 列数
                if (rowIndex < totalRowColumn - 1) {
                    int left = child.getLeft(), right = child.getRight();
                    int top = child.getBottom(), bottom = top + this.verticalSpacing;
                    divider.setBounds(left, top, right, bottom);
                    divider.draw(c);
                } else if (includeEdge && rowIndex == totalRowColumn - 1) {
                    int left = child.getLeft(), right = child.getRight();
                    int top = child.getBottom(), bottom = top + this.verticalSpacing;
                    divider.setBounds(left, top, right, bottom);
                    divider.draw(c);
                }

                // 绘制开始位置的线
                if (includeEdge) {
                    // 第一行
                    if (rowIndex == 0) {
                        // With includeEdge, first-row cells also get a strip above them and
                        // first-column cells one to their left, completing the border that the
                        // offsets reserve.
                        int left = child.getLeft(), right = child.getRight();
                        int top = child.getTop() - this.verticalSpacing, bottom = child.getTop();
                        divider.setBounds(left, top, right, bottom);
                        divider.draw(c);
                    }
                    // 第一列
                    if (columnIndex == 0) {
                        int left = child.getLeft() - this.horizontalSpacing, right = child.getLeft();
                        int top = child.getTop(), bottom = child.getBottom();
                        divider.setBounds(left, top, right, bottom);
                        divider.draw(c);
                    }
                }
            }
        }
    }

}
