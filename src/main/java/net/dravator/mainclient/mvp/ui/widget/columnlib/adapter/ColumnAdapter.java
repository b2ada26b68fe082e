/*
 * Adapter for a grid of column names; despite the generic type, the items must be NavChildEntity
 * instances. Each row shows the item's name, and two states blank it: the row at selectedPosition,
 * and the last row when lastItemVisible is false, which leaves an empty slot. replaceItems,
 * addItem, setSelectedPosition and removeSelectedItem refresh the grid. setItems, setEditMode and
 * setLastItemVisible only store state until the next refresh.
 */
package net.dravator.mainclient.mvp.ui.widget.columnlib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.news.NavChildEntity;

public class ColumnAdapter<T> extends BaseAdapter {
    /** 上下文 */
    private Context context;
    public List<T> items = new ArrayList<>();
    boolean lastItemVisible = true; // 最后一个默认可见
    /**
     * -1 means no item is selected, so no row is blanked.
     */
    public int selectedPosition = -1;

    private  boolean editMode = false;

    public ColumnAdapter(Context context) {
        this.context = context;
    }

    public ColumnAdapter(android.content.Context context, List<T> list) {
        this.context = context;
        this.items = list;
    }

    public void replaceItems(List<T> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    public void addItem(T item) {
        this.items.add(item);
        this.notifyDataSetChanged();
    }

    public List<T> getItems() {
        return items;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public boolean isLastItemVisible() {
        return lastItemVisible;
    }

    /**
     * Precondition: selectedPosition must be a valid index, as set by setSelectedPosition; it
     * returns to -1 afterwards.
     */
    public void removeSelectedItem() {
        items.remove(selectedPosition);
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    public void setEditMode(boolean editMode){
        this.editMode = editMode;
    }


    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        // An empty or unset list yields null; a non-empty list still throws for an out-of-range
        // position.
        if (items == null || items.size() == 0)
            return null;

        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    static class ViewHolder {
        TextView textView;
        View locationIcon;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        // The two child views are inflated and cached only for a fresh row; recycled rows reuse
        // the holder stored as the row's tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.manager_subscribe_category_item, parent,false);
            vh = new ViewHolder();
            vh.textView = convertView.findViewById(R.id.text_item);
            vh.locationIcon = convertView.findViewById(R.id.ivLocation);

            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // This cast ties the adapter to NavChildEntity items; any other element type throws here.
        net.dravator.mainclient.mvp.model.entity.news.NavChildEntity item = (net.dravator.mainclient.mvp.model.entity.news.NavChildEntity) getItem(position);

        String channel = item.getName();
        item.getColumnType();


        vh.textView.setText(channel);

        vh.locationIcon.setVisibility(View.GONE);

        // The text is set first and then cleared for the placeholder and selected slots, so those
        // rows render as empty backgrounds.
        if (!lastItemVisible && position == (items.size() - 1)) {
            // 最后一项不可见时显示占位，隐藏文字
            vh.textView.setText("");
        }

        if (selectedPosition == position) {// 当前选中项隐藏文字
            vh.textView.setText("");
        }
        vh.textView.setBackgroundResource(R.drawable.shape_columns_item_bg);

        return convertView;
    }

    public void setItems(List<T> list) {
        this.items = list;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    public void setLastItemVisible(boolean isvisiable) {
        lastItemVisible = isvisiable;
    }
}
