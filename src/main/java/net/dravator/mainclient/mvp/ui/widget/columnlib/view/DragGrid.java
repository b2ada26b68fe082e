/*
 * Lets the user reorder grid cells by dragging after a long press. The constructor's
 * item-long-click listener records the picked position in dragPosition; onTouchEvent then consumes
 * move events, asks a DragAdapter to move the carried item to the cell under the finger, and on
 * release or cancel reports onitemlong only if something moved, then clears that state.
 */
package net.dravator.mainclient.mvp.ui.widget.columnlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListAdapter;

import net.dravator.mainclient.mvp.ui.widget.ExtensionGridView;
import net.dravator.mainclient.mvp.ui.widget.columnlib.adapter.DragAdapter;

/**
 * Full-height grid of the subscribed channels whose items can be reordered by dragging: a long
 * press picks an item up (ItemLongClickListener.onItemLongClick), moving over another cell moves it
 * there (DragAdapter.moveItem), and releasing after a move reports onitemlong. The first item stays
 * in place unless setFirstItemMove(true).
 */
public class DragGrid extends ExtensionGridView {

    public interface ItemLongClickListener {
        /** 长按开始拖动 */
        void onItemLongClick();

        /** 拖动后顺序已改变 */
        void onitemlong();
    }

    private ItemLongClickListener itemLongClickListener;
    /**
     * True by default, so cell 0 can be picked up and dropped on; false makes canMove reject
     * position 0 in both cases.
     */
    private boolean firstItemMove = true;
    private int dragPosition = INVALID_POSITION;
    private boolean moved;

    public DragGrid(Context context) {
        this(context, null);
    }

    public DragGrid(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragGrid(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This listener is what starts a drag, so setting another OnItemLongClickListener on the
        // grid would stop drags from starting; returning false for an unmovable cell leaves the
        // long press unhandled.
        setOnItemLongClickListener((parent, view, position, id) -> {
            if (!canMove(position)) {
                return false;
            }
            dragPosition = position;
            moved = false;
            if (itemLongClickListener != null) {
                itemLongClickListener.onItemLongClick();
            }
            return true;
        });
    }

    public void setItemLongClickListener(ItemLongClickListener listener) {
        this.itemLongClickListener = listener;
    }

    public void setFirstItemMove(boolean firstItemMove) {
        this.firstItemMove = firstItemMove;
    }

    private boolean canMove(int position) {
        return position != INVALID_POSITION && (firstItemMove || position > 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragPosition != INVALID_POSITION) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    int target = pointToPosition((int) ev.getX(), (int) ev.getY());
                    ListAdapter adapter = getAdapter();
                    // Example: carrying item 2 over cell 5 calls moveItem(2, 5) and the carried
                    // position becomes 5, so the next move starts from there. A gap between cells
                    // gives INVALID_POSITION, which canMove rejects.
                    if (target != dragPosition && canMove(target) && adapter instanceof DragAdapter) {
                        ((DragAdapter<?>) adapter).moveItem(dragPosition, target);
                        dragPosition = target;
                        moved = true;
                    }
                    // Consumed even when nothing moved, so the grid does not scroll while an item
                    // is held.
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (moved && itemLongClickListener != null) {
                        itemLongClickListener.onitemlong();
                    }
                    dragPosition = INVALID_POSITION;
                    moved = false;
                    return true;
                default:
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }
}
