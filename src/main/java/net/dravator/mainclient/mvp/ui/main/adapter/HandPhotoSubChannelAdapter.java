/*
 * Shows HandShootNavEntiy tags in one layout, where the row at selectedPosition is drawn with a
 * blue text colour and a light blue background. convert compares each row's header-adjusted
 * position with selectedPosition. setSelectedPosition redraws only when the value changes, while
 * forceSelectedPosition always redraws.
 */
package net.dravator.mainclient.mvp.ui.main.adapter;

import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.handphoto.HandShootNavEntiy;

public class HandPhotoSubChannelAdapter extends BaseQuickAdapter<HandShootNavEntiy, BaseViewHolder> {
    private int selectedPosition = 0;
    int anchorPosition;

    public HandPhotoSubChannelAdapter() {
        super(R.layout.item_handphoto_channelsub_channel);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HandShootNavEntiy item) {
        String tag = item.getTag() + "";
        // The header count is subtracted, so selectedPosition is an index into getData().
        int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        boolean isSelect = selectedPosition == position;
        helper.setTextColor(R.id.tvTitle, isSelect ?
                Color.parseColor("#ff003ca0")
                : ContextCompat.getColor(getContext(), R.color.black_percent_45));
        helper.setBackgroundColor(R.id.itemView, isSelect ? Color.parseColor("#14003ca0") : Color.TRANSPARENT);
        helper.setText(R.id.tvTitle, tag);

    }

    public int getAnchorPosition() {
        return anchorPosition;
    }

    public String getSelectedTag() {
        // Reads the tag at selectedPosition in the data list. That position starts at 0.
        return getData().get(selectedPosition).getTag();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        if (this.selectedPosition != selectedPosition) {
            this.selectedPosition = selectedPosition;
            notifyDataSetChanged();
        }
    }

    public void forceSelectedPosition(int selectedPosition) {
        // Unlike setSelectedPosition, this redraws even when the value is unchanged.
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
