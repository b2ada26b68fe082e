/*
 * Shows column names for LatticeChildEntity items in a single-selection list. An item whose
 * examine flag is "1" is drawn with the check background and highlight text color. updateAdapter
 * moves the selection by setting "1" on the new item and "0" on the item at the remembered index,
 * then redraws. clear empties the list and resets that index to 0, so the first updateAdapter
 * after new data treats item 0 as the previous selection.
 */
package net.dravator.mainclient.adapter.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import net.dravator.mainclient.R;
import net.dravator.mainclient.adapter.CommBaseAdapter;
import net.dravator.mainclient.entity.news.LatticeChildEntity;

public class DingyueColumnAdapter extends CommBaseAdapter {
    private LayoutInflater inflater = null;
    /**
     * Colors are ARGB ints, and the 0xff prefix means fully opaque. getView applies the two text
     * colors.
     */
    private int selectColor = 0xffe9e9e9;
    private int selectTextColor = 0xff00a0e9;
    private int noselectColor = 0xffffffff;
    private int noselectTextColor = 0xff000000;
    /**
     * The index that updateAdapter last marked, assumed to be 0 before any call. It is not updated
     * when items change through other methods.
     */
    private int defaultPosition = 0;

    static class ViewHolder {
        TextView tvtextShow;
    }

    public DingyueColumnAdapter(Context context) {
        super();
        inflater = LayoutInflater.from(context);
        mContext = context;
    }

    public void setAbsListView(AbsListView absListView) {
        this.absListView = absListView;
        notifyDataSetChanged();
    }

    public void clear() {
        alObjects.clear();
        // Without this reset, a later updateAdapter could index the new list at a position from
        // the old one.
        defaultPosition = 0;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.change_city_item, parent,
                    false);
            viewHolder = new ViewHolder();
            viewHolder.tvtextShow = (TextView) convertView
                    .findViewById(R.id.tvtextShow);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        LatticeChildEntity changeCityEntity = (LatticeChildEntity) alObjects
                .get(position);
        if (changeCityEntity != null) {
            viewHolder.tvtextShow.setText(changeCityEntity.getName());
            // Only the exact value "1" is drawn as selected. Every other value gets the default
            // background and black text.
            if (changeCityEntity.getExamine().equals("1")) {
                viewHolder.tvtextShow.setBackgroundResource(R.drawable.dinggyu_check);
                viewHolder.tvtextShow.setTextColor(selectTextColor);
            } else {
                viewHolder.tvtextShow.setBackgroundResource(R.drawable.dinggyu_check_default);
                viewHolder.tvtextShow.setTextColor(noselectTextColor);
            }
        }
        return convertView;
    }

    @Override
    public int getCount() {
        return alObjects.size();
    }

    @Override
    public Object getItem(int position) {
        return alObjects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * For example, with defaultPosition 0, calling updateAdapter(3) marks item 3 as "1" and item 0
     * as "0", and remembers 3. Both position and defaultPosition must be valid indices into
     * alObjects.
     */
    public void updateAdapter(int position) {
        if (position != defaultPosition) {
            LatticeChildEntity newchangeCityEntity = (LatticeChildEntity) alObjects
                    .get(position);
            LatticeChildEntity oldchangeCityEntity = (LatticeChildEntity) alObjects
                    .get(defaultPosition);
            newchangeCityEntity.setExamine("1");
            oldchangeCityEntity.setExamine("0");
            defaultPosition = position;
            notifyDataSetChanged();
        } else {
            ((LatticeChildEntity) alObjects.get(position)).setExamine("1");
            notifyDataSetChanged();
        }
    }
}
