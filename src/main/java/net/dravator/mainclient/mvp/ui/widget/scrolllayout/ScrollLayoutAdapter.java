/*
 * Holds the item list and the selected position for a ScrollLayout and tells it when either
 * changes. Each mutator calls notifyDataChanged, whose single listener is installed by
 * ScrollLayout.setAdapter and rebuilds and rebinds every child; onBindViewHolder tells the
 * subclass's bindItem whether a position is the selected one. The list is kept by reference, so
 * edits made outside show only after a notify call.
 */
package net.dravator.mainclient.mvp.ui.widget.scrolllayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public abstract class ScrollLayoutAdapter<T, VH extends ScrollViewHolder> {
    /**
     * Never null: the constructor and setData both replace a null argument with an empty list.
     */
    protected List<T> items;
    protected int layoutRes;
    protected Context context;
    private DataChangedListener dataChangedListener;
    /**
     * Index of the selected item; removeItem and setData keep it at or below the last index, or at
     * 0 when the list is empty.
     */
    private int currentPosition = 0;
    private ScrollLayout scrollLayout; // 所属的 ScrollLayout

    public interface DataChangedListener {
        void onDataChanged();
    }

    public ScrollLayoutAdapter(@NonNull Context context, int layoutRes, List<T> items) {
        this.context = context;
        this.layoutRes = layoutRes;
        this.items = items == null ? new ArrayList<>() : items;
    }

    public void addItem(T item) {
        if (item != null) {
            items.add(item);
            notifyDataChanged();
        }
    }

    // 设置所属的 ScrollLayout
    void setScrollLayout(ScrollLayout scrollLayout) {
        this.scrollLayout = scrollLayout;
    }

    /**
     * 获取数据列表。
     *
     * @return 项目数据列表
     */
    public List<T> getData() {
        return items;
    }

    public int getItemCount() {
        return items.size();
    }

    public int getItemViewType(int position) {
        return 0;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public final void notifyDataChanged() {
        if (dataChangedListener != null) {
            dataChangedListener.onDataChanged();
        }
    }

    public void onBindViewHolder(@NonNull ScrollViewHolder holder, int position) {
        // Positions outside the list are skipped; isSelected is true only for currentPosition.
        if (position >= 0 && position < items.size()) {
            bindItem((VH) holder, items.get(position), position, position == currentPosition);
        }
    }

    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but without attaching gives the root its layout params from
        // the XML; the fallback covers a root that still has none.
        View itemView = LayoutInflater.from(context).inflate(layoutRes, parent, false);
        if (itemView.getLayoutParams() == null) {
            itemView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            ));
        }
        // The base version builds a plain ScrollViewHolder, so a subclass that uses a holder
        // subclass has to override this.
        return (VH) new ScrollViewHolder(itemView);
    }

    void setDataChangedListener(DataChangedListener listener) {
        this.dataChangedListener = listener;
    }

    public void removeItem(int position) {
        if (position >= 0 && position < items.size()) {
            items.remove(position);
            // Pulls the selection back when it falls off the end. Example: three items with 2
            // selected, removing any one leaves two items and selection 1; removing the only item
            // leaves 0.
            if (currentPosition >= items.size()) {
                currentPosition = Math.max(0, items.size() - 1);
            }
            notifyDataChanged();
        }
    }

    public void setData(List<T> items) {
        this.items = items == null ? new ArrayList<>() : items;
        this.currentPosition = 0;
        notifyDataChanged();
    }

    /**
     * 设置当前选中项目的位置，并触发 ScrollLayout 滚动。
     */
    public void setCurrentPosition(int position) {
        // Out-of-range indexes and the already selected index change nothing. The notify rebinds
        // children so the selected flag moves, and the direct call asks the layout to animate to
        // the new item.
        if (position >= 0 && position < items.size() && currentPosition != position) {
            currentPosition = position;
            notifyDataChanged();
            // 触发 ScrollLayout 滚动到新位置
            if (scrollLayout != null) {
                scrollLayout.smoothScrollToPosition(currentPosition);
            }
        }
    }

    void clearDataChangedListener() {
        this.dataChangedListener = null;
    }

    protected abstract void bindItem(@NonNull VH holder, @NonNull T item, int position, boolean isSelected);
}
