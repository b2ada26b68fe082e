/*
 * Adapter for a draggable grid of NavChildEntity columns that draws selection, edit marks and drag
 * placeholders. moveItem reorders the list, keeps selectedPosition on the same item, and records
 * dropPosition with a pending-move flag that the next render of that slot consumes.
 * setRemovePosition blanks a slot, which removePendingItem later deletes. getView inflates a new
 * row on every call and writes its child views into shared fields, so those fields hold only the
 * last rendered row. Unselected rows at positions 0 and 1, and fixed columns, are drawn disabled
 * on a transparent background.
 */
package net.dravator.mainclient.mvp.ui.widget.columnlib.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.news.NavChildEntity;

import timber.log.Timber;

/**
 * 拖动adapter
 *
 */
public class DragAdapter<T> extends BaseAdapter {
    private static final String TAG = "DragAdapter";
    // 跳过高亮模式
    private boolean skipHighlight = false;

    public List<T> items = null;
    /** 是否可见 */
    boolean lastItemVisible = true; // 最后一个默认可见
    /** 上下文 */
    private Context context;
    /** 被选中位置 */
    private int selectedPosition;
    /** 拖动项停放位置 */
    private int dropPosition;

    private TextView textView;
    private View locationIcon;

    /**
     * Set by moveItem and cleared when getView draws dropPosition with highlighting enabled.
     */
    private boolean hasPendingMove = false;

    public DragAdapter(Context context) {
        this.items = new ArrayList<>();
        this.context = context;
    }

    public DragAdapter(android.content.Context context, boolean changead, List<T> list) {
        this.context = context;
        this.items = list;
    }

    public void addItems(List<T> items) {
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    public void addItem(T item) {
        this.items.add(item);
        this.notifyDataSetChanged();
    }

    /**
     * Empties the list without notifying, so the grid refreshes only on a later call that
     * notifies.
     */
    public void clear() {
        items.clear();
    }

    /**
     * Inserts the item first and then removes the original, adjusting for the shift. Moving from 1
     * to 3 in [A,B,C,D,E] adds B at 4, giving [A,B,C,D,B,E], and then removes index 1, giving
     * [A,C,D,B,E].
     */
    public void moveItem(int fromPosition, int toPosition) {
        this.dropPosition = toPosition;

        T item = getItem(fromPosition);
        T selectedItem = getItem(selectedPosition);

        if (fromPosition < toPosition) {
            items.add(toPosition + 1, item);// 在要插入的位置放置要插入的item
            items.remove(fromPosition);
        } else {
            // Moving from 3 to 1 adds D at 1, giving [A,D,B,C,D,E], and then removes the original,
            // which has shifted to index 4.
            items.add(toPosition, item);// 在要插入的位置放置要插入的item
            items.remove(fromPosition + 1);
        }

        hasPendingMove = true;

        // 重置当前选中项位置
        int index = items.indexOf(selectedItem);
        // The selection follows its item by equality, and indexOf returns the first equal element.
        // If the item is not found, for example when the list was empty and the item was null, the
        // selection resets to the first slot.
        if (index < 0 || index > items.size() - 1) {
            selectedPosition = 0; // 重置到第一位
        } else {
            selectedPosition = index;
        }

        notifyDataSetChanged();
    }

    public List<T> getItems() {
        return items;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public boolean isLastItemVisible() {
        return lastItemVisible;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        if (items == null || items.size() == 0)
            return null;

        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View rv = null;
        try
        {
            // A fresh row is inflated on each call without a parent, and convertView is ignored.
            // Any exception below is logged, and the possibly null or partly set row is returned.
            rv = LayoutInflater.from(context).inflate(R.layout.manager_subscribe_category_item, null);
            textView = rv.findViewById(R.id.text_item);
            locationIcon = rv.findViewById(R.id.ivLocation);

            final net.dravator.mainclient.mvp.model.entity.news.NavChildEntity item = (net.dravator.mainclient.mvp.model.entity.news.NavChildEntity) getItem(position);

            String channel = item.getName();
            item.getColumnType();
            locationIcon.setVisibility(View.GONE);
            boolean isFixed = item.getIsFixed() == 1;
            // 编辑模式下，前两项以外的非固定栏目显示编辑标识
            if(editMode&&(item.getIsFixed() == 0)&&(position>1)){
                rv.findViewById(R.id.iconEditStatus).setVisibility(View.VISIBLE);
            }else {
                rv.findViewById(R.id.iconEditStatus).setVisibility(View.GONE);
            }

            textView.setText(channel);
            // The font shrinks with the name's length: two characters or fewer get 17, three or
            // four get 15, and five or more get 14 sp.
            if (channel.length() <= 2) {
                textView.setTextSize(17);
            } else if (channel.length() <= 4) {
                textView.setTextSize(15);
            } else {
                textView.setTextSize(14);
            }

            if (selectedPosition == position) {// 如果是当前选中栏目，选中效果。
                textView.setTextColor(Color.parseColor("#4A90E2"));
                textView.setBackgroundResource(R.drawable.shape_columns_item_selected_bg);

            } else {
                textView.setTextColor(Color.parseColor("#212121"));
                // 根据位置和isFixed来判断是否可以选择或拖动
                if ((position != 0) && (position != 1) && (!isFixed)) {
                    textView.setBackgroundResource(R.drawable.shape_columns_item_bg);

                } else {
                    // 前两个展位及固定栏目，不做任何点击
                    textView.setEnabled(false);
                    textView.setBackgroundColor(context.getResources().getColor(R.color.all_transparent));
                }

            }
            // This runs after the styling above, so the dropped slot overrides it with a blank,
            // selected, enabled view. Clearing the flag means only one render of that slot is
            // blanked.
            if (hasPendingMove && position == dropPosition && skipHighlight == false) {
                // 拖动时移动到当前项，设置文字消失、选中状态
                textView.setText("");
                textView.setSelected(true);
                textView.setEnabled(true);
                hasPendingMove = false;
            }
            // 最后一项不可见时显示占位，隐藏文字
            if (!lastItemVisible && position == (items.size() - 1)) {
                textView.setText("");
                textView.setSelected(true);
                textView.setEnabled(true);
            }
            // Blanks the slot that is waiting to be removed, regardless of the other states.
            if (removePosition == position) {
                textView.setText("");
            }


        }catch (Exception e){
            Timber.i(e.toString());
        }

        return rv;
    }

    /**
     * Precondition: removePosition must be a valid index, as set by setRemovePosition; it returns
     * to -1 afterwards.
     */
    public void removePendingItem() {
        items.remove(removePosition);
        removePosition = -1;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    /**
     * -1 means no slot is waiting to be removed.
     */
    public    int removePosition = -1;
    private boolean editMode = false;

    public void setEditMode(boolean editMode){
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    public void setRemovePosition(int removePosition) {
        this.removePosition = removePosition;
        notifyDataSetChanged();
    }

    public void setSkipHighlight(boolean v) {
        skipHighlight = v;
    }

    public void setLastItemVisible(boolean isvisiable) {
        lastItemVisible = isvisiable;
    }
}
