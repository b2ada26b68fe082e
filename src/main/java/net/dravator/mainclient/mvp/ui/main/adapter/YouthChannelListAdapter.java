/*
 * Renders the youth nav tags as title cells. The cell at selectedPosition gets the app theme color
 * and shows its background image; all others are black with the image hidden.
 */
package net.dravator.mainclient.mvp.ui.main.adapter;

import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.youth.YouthNavEntity;

/**
 * 青年频道顶部的横向标签（青年 / 我的关注），选中项文字为主题色并显示底图
 */
public class YouthChannelListAdapter extends BaseQuickAdapter<YouthNavEntity, BaseViewHolder> {

    private int selectedPosition = 0;

    public YouthChannelListAdapter() {
        super(R.layout.recycler_item_live_channel);
    }

    @Override
    protected void convert(BaseViewHolder helper, YouthNavEntity item) {
        helper.setText(R.id.tv_title, item.getName());
        final boolean selected = helper.getAdapterPosition() == selectedPosition;
        helper.setTextColor(R.id.tv_title, selected ? ContextCompat.getColor(getContext(), R.color.main_app_color) : Color.BLACK);
        helper.setVisible(R.id.iv_bg, selected);
    }

    /**
     * Rebinds every cell so that the previously selected one also loses its highlight.
     */
    public void setSelectedPosition(final int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
