/*
 * Reports through onItemVisible each adapter position that comes into view while a RecyclerView
 * scrolls vertically. It keeps the first and last visible positions from the previous callback:
 * the first handled callback with a LinearLayoutManager reports the whole visible range, later
 * downward scrolls report positions past the old last one, and upward scrolls report those before
 * the old first, nearest first. Purely horizontal scrolls, other layout managers and callbacks
 * without visible items report nothing.
 */
package net.dravator.mainclient.mvp.ui.widget.scrolllayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * <p>Describe : 滚动位置监听</p>
 */
public abstract class ScrollPositionListener extends RecyclerView.OnScrollListener{
    /**
     * NO_POSITION until the first handled scroll; this state belongs to the listener instance and
     * is shared by every RecyclerView it is added to.
     */
    private int lastFirstPosition = RecyclerView.NO_POSITION;
    private int lastLastPosition = RecyclerView.NO_POSITION;

    /**
     * Item 可见位置
     *
     * @param position 可见位置
     */
    public abstract void onItemVisible(int position);

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // 如果没有滚动，不需要处理
        if (dy == 0) return;

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) return;

        int firstVisibleItemPosition = RecyclerView.NO_POSITION;
        int lastVisibleItemPosition = RecyclerView.NO_POSITION;

        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
        }


        if (firstVisibleItemPosition == RecyclerView.NO_POSITION ||
                lastVisibleItemPosition == RecyclerView.NO_POSITION) {
            return;
        }

        // 第一次滚动初始化位置
        if (lastFirstPosition == RecyclerView.NO_POSITION ||
                lastLastPosition == RecyclerView.NO_POSITION) {
            // Nothing has been reported yet, so every position currently on screen counts as newly
            // visible.
            for (int range = firstVisibleItemPosition; range <= lastVisibleItemPosition; range++) {
                onItemVisible(range);
            }
        } else {
            // 检测新出现的 item
            if (dy > 0) {
                // 向下滚动
                int startPosition = Math.max(lastLastPosition + 1, firstVisibleItemPosition);
                // Starts just past the old last visible item, or at the first visible one after a
                // jump. Example: old range 3 to 7, new 5 to 9, reports 8 and 9.
                for (int i = startPosition; i <= lastVisibleItemPosition; i++) {
                    onItemVisible(i);
                }
            } else {
                // 向上滚动
                int endPosition = Math.min(lastFirstPosition - 1, lastVisibleItemPosition);
                // Walks down from just before the old first item. Example: old range 5 to 9, new 2
                // to 6, reports 4, 3, 2.
                for (int i = endPosition; i >= firstVisibleItemPosition; i--) {
                    onItemVisible(i);
                }
            }
        }

        // 更新最后位置
        lastFirstPosition = firstVisibleItemPosition;
        lastLastPosition = lastVisibleItemPosition;
    }
}
