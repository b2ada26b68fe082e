/*
 * Draws sub-channel tabs from SubChannelInfo names with a single selected index. The selected tab
 * gets the main app text colour and a faint blue background, and the others get 45% black text on
 * a transparent background. updateSelectedPosition redraws only on a change, and
 * setSelectedPosition always redraws.
 */
package net.dravator.mainclient.mvp.ui.main.adapter;

import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.news.SubChannelInfo;

public class SubChannelNewAdapter extends BaseQuickAdapter<SubChannelInfo, BaseViewHolder> {

    /**
     * Read by getPreviousPosition but never assigned here, so it stays at 0.
     */
    int previousPosition;
    private int selectedPosition = 0;

    public SubChannelNewAdapter() {
        super(R.layout.item_sub_channel);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SubChannelInfo item) {
        String name = item.getName();

        //1.判断当前是不是被选中的。
        final int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        boolean isSelected = selectedPosition == position;
        //2.处理相应的样式。
        int selectedTextColor = R.color.main_app_color;
        // The leading 14 is the alpha byte, about 8% opaque, which gives a light tint rather than
        // a solid fill.
        int selectedBgColor = Color.parseColor("#14003ca0");
        int normalBgColor = Color.TRANSPARENT;

        helper.setTextColor(R.id.tvTitle,
                ContextCompat.getColor(getContext(), isSelected ? selectedTextColor :
                R.color.black_percent_45));
        helper.setBackgroundColor(R.id.itemView, isSelected ? selectedBgColor :
        normalBgColor);
        //3.处理数据。
        helper.setText(R.id.tvTitle, name);
    }

    public int getPreviousPosition() {
        return previousPosition;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Here it is the update method that skips an unchanged index. This is the reverse of
     * SubChannelAdapter, where the set method does that.
     */
    public void updateSelectedPosition(int selectedPosition) {
        if (this.selectedPosition != selectedPosition) {
            this.selectedPosition = selectedPosition;
            notifyDataSetChanged();
        }
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
