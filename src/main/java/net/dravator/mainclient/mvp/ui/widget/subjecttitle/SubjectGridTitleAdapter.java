/*
 * Fills a grid of title cells from NewsEntity or NavChildEntity items; each cell's text depends on
 * the entity type and the short-name flag. getView reuses cells through a ViewHolder stored in the
 * view tag, sets the title and binds a click listener to that position. When selection colouring
 * is on, it paints the selected cell in the selected style, or the first cell if nothing is
 * selected. A click stores the new selection, which redraws the grid, and then notifies
 * itemClickListener. While not expanded, clicks at position 9 and above do nothing.
 */
package net.dravator.mainclient.mvp.ui.widget.subjecttitle;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dravator.xinhuasdk.widget.text.AdjustTextView;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.utils.FontManager;
import net.dravator.mainclient.mvp.model.entity.news.NavChildEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;

public class SubjectGridTitleAdapter extends BaseAdapter {
    private List<MultiItemEntity> items = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;
    /**
     * -1 means nothing is selected; getView then highlights position 0 when colouring is on.
     */
    private int selectedPosition = -1;
    private boolean expanded = false; //是否已展开
    /**
     * While collapsed, only positions below this value react to clicks. For example, with 12 cells
     * shown, cells 9 to 11 ignore taps.
     */
    private final int collapsedLimit = 9; //未展开时可点击的格数
    private OnSubItemClickListener itemClickListener;
    private boolean needShowSelectColor = false;
    protected OnSubItemClickListener subItemClickListener;
    private boolean useShortName;

    public SubjectGridTitleAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public boolean isNeedShowSelectColor() {
        return needShowSelectColor;
    }

    public boolean isUseShortName() {
        return useShortName;
    }

    /**
     * Redraws every cell so that both the old and the new selection update their colours.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    /**
     * A null list is ignored and the current items stay. Otherwise the entries are copied into the
     * adapter's own list, so later changes to the caller's list show only after another setItems
     * call.
     */
    public void setItems(List<? extends MultiItemEntity> items) {
        if (items == null)
            return;
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not follow items across setItems calls.
        return position;
    }

    private void setTextSizeForIndex(TextView view, boolean expanded, int index) {
        int size;
        if (index <= 4) {
            size = 13;
        } else if (index >= 8) {
            size = 9;
        } else {
            size = 13 - (index -4);
        }
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a fresh inflation creates a holder and applies the typeface; a reused view keeps
        // both and reads its holder back from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.sub_title_grid_layout, null);
            holder = new ViewHolder();
            holder.textView = (AdjustTextView) convertView.findViewById(R.id.tvTitle);
            FontManager.getInstance().applyMediumBoldTypeface(holder.textView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MultiItemEntity multiItemEntity = items.get(position);
        // The title stays empty for any other entity type, so such cells show no text.
        String title = "";
        if (multiItemEntity instanceof NewsEntity) {
            title = useShortName ? ((NewsEntity) multiItemEntity).getColumnShortName() : ((NewsEntity) multiItemEntity).getTopic();
        } else if (multiItemEntity instanceof NavChildEntity) {
            title = ((NavChildEntity) multiItemEntity).getName();
        }

        holder.textView.setText(title);
        // A new listener is attached on every bind so that a recycled view reports its current
        // position, not the one it was first bound to.
        holder.textView.setOnClickListener(new PositionClickListener(position));
        // With colouring off, text colour and background are left untouched.
        if (needShowSelectColor) {
            // For example, selectedPosition -1 highlights cell 0, and selectedPosition 3
            // highlights only cell 3.
            if (selectedPosition == position || (selectedPosition == -1 && position == 0)) {
                holder.textView.setTextColor(Color.parseColor("#003CA0"));
                holder.textView.setBackgroundResource(R.drawable.draw_btn_local_sub_channel_theme_selected);
            } else {
                holder.textView.setTextColor(Color.BLACK);
                holder.textView.setBackgroundResource(R.drawable.draw_btn_local_sub_channel_theme);
            }
        }
        return convertView;
    }

    class PositionClickListener implements View.OnClickListener {

        private int position;

        public PositionClickListener(int positon) {
            this.position = positon;
        }

        @Override
        public void onClick(View v) {
            // For example, while collapsed, position 8 is selected and reported but position 10 is
            // ignored. With no listener set, the selection still changes.
            if (position < collapsedLimit || expanded) {
                setSelectedPosition(position);
                if (itemClickListener != null)
                    itemClickListener.subItemClick(position);
                return;
            }

        }
    }

    public void setItemClickListener(OnSubItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setNeedShowSelectColor(boolean needShowSelectColor) {
        this.needShowSelectColor = needShowSelectColor;
    }

    /**
     * This only changes click gating; it neither redraws nor changes the items, which
     * SubjectTitleRecycleView swaps itself.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setSubItemClickListener(OnSubItemClickListener snapClickListener) {
        this.subItemClickListener = snapClickListener;
    }

    /**
     * Receives the clicked index within the adapter's current item list.
     */
    public interface OnSubItemClickListener {
        void subItemClick(int position);
    }

    public void setUseShortName(boolean useShortName) {
        this.useShortName = useShortName;
    }

    public class ViewHolder {
        public AdjustTextView textView;
    }
}
