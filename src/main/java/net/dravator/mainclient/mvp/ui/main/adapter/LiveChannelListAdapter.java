/*
 * Shows live channel names in one layout, with the row at selectedPosition drawn in the main app
 * colour and with its background image visible. setSelectedPosition stores the index and always
 * redraws.
 */
package net.dravator.mainclient.mvp.ui.main.adapter;

import android.graphics.Color;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.live.LiveNavTagEntity;

public class LiveChannelListAdapter extends BaseQuickAdapter<LiveNavTagEntity, BaseViewHolder> {

    private int selectedPosition = 0;

    public LiveChannelListAdapter(@Nullable List<LiveNavTagEntity> data) {
        super(R.layout.recycler_item_live_channel, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, LiveNavTagEntity item) {
        helper.setText(R.id.tv_title, item.getName());
        // The raw adapter position is compared without any header offset.
        final boolean selected = helper.getAdapterPosition() == selectedPosition;
        helper.setTextColor(R.id.tv_title, selected ? ContextCompat.getColor(getContext(), R.color.main_app_color) : Color.BLACK);
        helper.setVisible(R.id.iv_bg, selected);
    }

    public void setSelectedPosition(final int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // The list redraws even when the position is unchanged.
        notifyDataSetChanged();
    }
}
