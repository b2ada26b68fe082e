/*
 * Draws a strip of sub-channel tabs with one selected index. convert reads the label from a
 * NewsEntity, as its topic or its column short name depending on showShortName, or from a
 * NavChildEntity. It gives the row at selectedPosition the blue text and the selected background
 * shape. setSelectedPosition redraws only when the index changes, while updateSelectedPosition
 * always redraws.
 */
package net.dravator.mainclient.mvp.ui.main.adapter;

import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.news.NavChildEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;

public class SubChannelAdapter extends BaseQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Returned by getPendingPosition but never assigned in this class, so it stays at its default
     * of 0.
     */
    int pendingPosition;
    private int selectedPosition = 0;//当前选择的位置。
    private boolean showShortName = false;//是否显示栏目短名称。

    public SubChannelAdapter() {
        super(R.layout.item_sub_channel);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MultiItemEntity item) {
        // Items that are neither type keep an empty label.
        String name = "";
        if (item instanceof NewsEntity) {
            if (showShortName) {
                name = ((NewsEntity) item).getColumnShortName();
            } else {
                name = ((NewsEntity) item).getTopic();
            }
        } else if (item instanceof NavChildEntity) {
            name = ((NavChildEntity) item).getName();
        }

        //1.判断当前是不是被选中的。
        final int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        boolean isSelected = selectedPosition == position;
        //2.处理相应的样式。
        String selectedTextColor = "#ff003ca0";
        helper.setTextColor(R.id.tvTitle, isSelected ? Color.parseColor(selectedTextColor) : ContextCompat.getColor(getContext(),
                R.color.black_percent_45));
        helper.setBackgroundResource(R.id.itemView, isSelected ? R.drawable.shape_sub_channel_selected : R.drawable
                .shape_sub_channel_normal);
        //3.处理数据。
        helper.setText(R.id.tvTitle, name);
    }

    public int getPendingPosition() {
        return pendingPosition;
    }

    public String getSelectedColumnShortName() {
        // Looks up the data at the current selected index, so the index must be within the list.
        // Non-news items give an empty string.
        MultiItemEntity entity = getData().get(selectedPosition);
        String shortName = "";
        if (entity instanceof NewsEntity) {
            shortName = ((NewsEntity) entity).getColumnShortName();
        }
        return shortName;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public boolean isShowShortName() {
        return showShortName;
    }

    /**
     * Skips the redraw when the index is unchanged, which avoids rebinding every tab for a
     * repeated tap.
     */
    public void setSelectedPosition(int selectedPosition) {
        if (this.selectedPosition != selectedPosition) {
            this.selectedPosition = selectedPosition;
            notifyDataSetChanged();
        }
    }

    /**
     * Always redraws, even when the index is the same. Use this after the data or the
     * showShortName flag changes.
     */
    public void updateSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    /**
     * Does not redraw by itself. Call updateSelectedPosition or notify the adapter afterwards so
     * the labels switch.
     */
    public void setShowShortName(boolean showShortName) {
        this.showShortName = showShortName;
    }
}
