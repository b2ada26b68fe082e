/*
 * Lists local channels and keeps one selected index, which is drawn in the main app color while
 * every other title uses the muted color.
 */
package net.dravator.mainclient.mvp.ui.main.adapter;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.news.LocalChannelBean;

public class LocalSubscribeAdapter extends BaseQuickAdapter<LocalChannelBean, BaseViewHolder> {
    int lastPosition;
    /**
     * -1 means nothing is selected. Any other value is an index into getData() that excludes
     * header rows.
     */
    private int selectedPosition = -1;

    public LocalSubscribeAdapter() {
        super(R.layout.item_local_subscribe_channel);
    }


    @Override
    protected void convert(@NonNull BaseViewHolder holder, LocalChannelBean item) {
        String title = item.getName();
        // Subtracts the header count so the position can be compared with selectedPosition.
        int p = holder.getLayoutPosition() - getHeaderLayoutCount();
        boolean selected = selectedPosition == p;
        if (selected) {
            holder.setTextColor(R.id.tvTitle, ContextCompat.getColor(getContext(), R.color.main_app_color));
        } else {
            holder.setTextColor(R.id.tvTitle, ContextCompat.getColor(getContext(), R.color.black_percent_45));
        }
        holder.setText(R.id.tvTitle, title);
    }

    public int getLastPosition() {
        return lastPosition;
    }

    public LocalChannelBean getSelectedItem() {
        if (selectedPosition == -1) {
            return null;
        }
        return getData().get(selectedPosition);
    }


    /**
     * Returns -1 whenever the list is empty, even if an index is still stored.
     */
    public int getSelectedPosition() {
        if (getData().size() == 0) {
            return -1;
        }
        return selectedPosition;
    }

    /**
     * Redraws the whole list only when the index actually changes. forceSelectedPosition always
     * redraws, even when the same index is set again.
     */
    public void setSelectedPosition(int position) {
        if (selectedPosition != position) {
            selectedPosition = position;
            notifyDataSetChanged();
        }
    }

    public void forceSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }
}
