/*
 * Shows one week as seven equal-width cells, each with a weekday label and a day number, and keeps
 * a single selected day. Colors are resolved once per adapter instance. convert first colors the
 * date by whether the day is enabled, then overrides both texts and the background for the
 * selected item. selectItem moves the selection by clearing the old item's flag, setting the new
 * one and refreshing both rows. findPositionByDate maps a date string to an index a caller can
 * pass to selectItem.
 */
package net.dravator.mainclient.mvp.ui.news.adapter;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.utils.FontManager;
import net.dravator.mainclient.mvp.model.entity.news.WeekDayInfo;

public class WeekDataAdapter extends BaseQuickAdapter<WeekDayInfo, BaseViewHolder> {

    /**
     * Index of the item whose selected flag selectItem last set, or -1 when none. It is updated
     * only by selectItem, not by data whose items arrive already marked selected.
     */
    int selectedPosition = -1;
    int textColorEnabled = ColorUtils.getColor(R.color.black_percent_95);
    int textColorDisabled = ColorUtils.getColor(R.color.black_percent_35);
    int selectedBackgroundColor = ColorUtils.getColor(R.color.app_color);
    int unselectedBackgroundColor = ColorUtils.getColor(R.color.transparent);
    int selectedTextColor = ColorUtils.getColor(R.color.white);

    public WeekDataAdapter() {
        super(R.layout.item_week_data);
    }

    /**
     * Uses integer division of the screen width. For example, 1080 / 7 = 154 px per cell, leaving
     * 2 px unused.
     */
    private int getItemWidth() {
        return ScreenUtils.getScreenWidth() / 7;
    }


    private void applyDateColor(BaseViewHolder helper, WeekDayInfo weekDayInfo) {
        if (weekDayInfo.getEnable() == 0) {
            helper.setTextColor(R.id.tv_date, textColorDisabled);
        } else {
            helper.setTextColor(R.id.tv_date, textColorEnabled);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, WeekDayInfo item) {
        TextView tvWeek = helper.getView(R.id.tv_week);
        TextView tvDate = helper.getView(R.id.tv_date);
        FontManager.getInstance().applyMediumBoldTypeface(tvWeek, tvDate);
        // Runs before the selection branch, so the selected case can overwrite the date color with
        // the selected text color.
        applyDateColor(helper, item);

        if (item.isSelected()) {
            helper.setTextColor(R.id.tv_date, selectedTextColor);
            helper.setTextColor(R.id.tv_week, selectedTextColor);
            helper.setBackgroundColor(R.id.ll_root, selectedBackgroundColor);
        } else {
            // Unselected weekday labels always use the dimmed color, whatever the day's enable
            // flag.
            helper.setTextColor(R.id.tv_week, textColorDisabled);
            helper.setBackgroundColor(R.id.ll_root, unselectedBackgroundColor);
        }

        // Width is forced on every bind so that seven cells span the screen, regardless of the
        // item layout's own width.
        LinearLayout layout = helper.getView(R.id.item_view);
        ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
        layoutParams.width = getItemWidth();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layout.setLayoutParams(layoutParams);

        helper.setText(R.id.tv_week, item.getWeekDays() + "");
        helper.setText(R.id.tv_date, item.getDays() + "");

    }


    /**
     * Returns the first index whose date string equals the argument. Null or empty input, empty
     * data or no match all give 0, so a caller cannot tell a miss from the first day.
     */
    public int findPositionByDate(String date) {
        if (date != null && date.length() != 0 && getData() != null && getData().size() != 0) {
            for (int i = 0; i < getData().size(); i++) {
                if (StringUtils.equals(date, getData().get(i).getDate())) {
                    return i;
                }

            }
        }
        return 0;
    }

    public boolean selectItem(int position) {

        // Disabled days are refused with false, and the current selection is left untouched. The
        // position must be a valid index, because getItem is read before any check.
        if (getItem(position).getEnable() == 0) {
            return false;
        }
        // The bounds check skips the clear when nothing was selected, or when the data has since
        // shrunk below the stored index.
        if (selectedPosition >= 0 && selectedPosition < getData().size()) {
            getItem(selectedPosition).setSelected(false);
            notifyItemChanged(selectedPosition);
        }

        getItem(position).setSelected(true);
        notifyItemChanged(position);
        selectedPosition = position;
        return true;
    }
}
