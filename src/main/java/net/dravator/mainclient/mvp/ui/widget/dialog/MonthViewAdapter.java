/*
 * Binds DayInfo items to day cells in a seven-column month grid and tracks one selected position.
 * A cell is painted as selected when its item flag is set or when its date equals selectedDate, so
 * either mechanism can highlight it. Span items stay invisible and only fill a grid slot.
 * selectPosition moves the flag and redraws only the old and the new row.
 */
package net.dravator.mainclient.mvp.ui.widget.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.news.DayInfo;

public class MonthViewAdapter extends BaseQuickAdapter<DayInfo, BaseViewHolder> {
    String selectedDate;
    /**
     * -1 means nothing is selected through selectPosition.
     */
    int selectedPosition = -1;
    int primaryTextColor = ColorUtils.getColor(R.color.black_percent_95);
    int disabledTextColor = ColorUtils.getColor(R.color.black_percent_20);
    int selectedBackgroundColor = ColorUtils.getColor(R.color.app_color);
    int transparentColor = ColorUtils.getColor(R.color.transparent);
    int selectedTextColor = ColorUtils.getColor(R.color.white);

    /**
     * Resets only the index. The selected flag on the previously chosen item stays set, so that
     * cell still paints as selected when bound again.
     */
    public void clearSelection(){
        selectedPosition = -1;
    }

    /**
     * Only stored and returned here; nothing in this adapter reads it.
     */
    int spanIndex;

    public int getSpanIndex() {
        return spanIndex;
    }

    public void setSpanIndex(int spanIndex) {
        this.spanIndex = spanIndex;
    }

    /**
     * For example, with 3 selected and enabled day 5 tapped, item 3 is cleared and redrawn, item 5
     * is flagged, and the method returns true. Tapping 5 again returns false. The bounds check
     * skips clearing when the old index is beyond the current data.
     */
    public boolean selectPosition(int position){
        if(selectedPosition == position){
            return false;
        }

        DayInfo dayInfo = getItem(position);
        if(dayInfo.getEnable() == 0){
            return false;
        }

        if(selectedPosition >= 0 && selectedPosition < getData().size()){
            getItem(selectedPosition).setSelected(false);
            notifyItemChanged(selectedPosition);
        }

        getItem(position).setSelected(true);
        notifyItemChanged(position);

        selectedPosition = position;
        return true;
    }

    public MonthViewAdapter() {
        super(R.layout.item_moth_view_day);
    }

    private int getDayWidth(){
        // Integer division, so a 1080-pixel-wide screen gives 154 pixels per cell.
        return ScreenUtils.getScreenWidth()/7;
    }

    private void setDayTextColor(BaseViewHolder holder, DayInfo dayInfo){
        if(dayInfo.getEnable() == 0){
            holder.setTextColor(R.id.tv_date,disabledTextColor);
        }else{
            holder.setTextColor(R.id.tv_date,primaryTextColor);
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, DayInfo item) {
        View dayViewGroup = holder.getView(R.id.item_view);
        // Returns before any binding. Visibility is reset below because a recycled holder may come
        // from a span cell.
        if(item.isSpan()){
            dayViewGroup.setVisibility(View.INVISIBLE);
            return;
        }

        dayViewGroup.setVisibility(View.VISIBLE);
        setDayTextColor(holder,item);
        // selectedDate lets a date be highlighted before any tap, without the item's own flag
        // being set.
        final boolean isSelected = item.isSelected() || StringUtils.equals(selectedDate, item.getDate());
        if(isSelected){
            // Overrides the colour set by setDayTextColor just above.
            holder.setTextColor(R.id.tv_date,selectedTextColor);
            holder.setBackgroundColor(R.id.ll_root,selectedBackgroundColor);
        }else{
            holder.setBackgroundColor(R.id.ll_root,transparentColor);
        }
        LinearLayout dayView = holder.getView(R.id.item_view);
        ViewGroup.LayoutParams viewGroup = dayView.getLayoutParams();
        viewGroup.width = getDayWidth();
        viewGroup.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dayView.setLayoutParams(viewGroup);
        holder.setText(R.id.tv_date,item.getDays()+"");
    }

    public String getSelectedDate() {
        return selectedDate;
    }

    public void setSelectedDate(String selectedDate) {
        this.selectedDate = selectedDate;
    }
}
