/*
 * Lists hot search events as ranked rows showing the event name, a hot value text and an optional
 * badge. The first three ranks get their own number colour.
 */
package net.dravator.mainclient.mvp.ui.search.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.search.SearchHotPageEntity;

public class SearchHotAdapter extends BaseQuickAdapter<SearchHotPageEntity, BaseViewHolder> {
    public SearchHotAdapter() {
        super(R.layout.list_item_search_hot);
    }

    @Override
    protected void convert(BaseViewHolder holder, SearchHotPageEntity item) {
        TextView tvIndex = (TextView) holder.getView(R.id.tv_index);
        // Rank is the layout position plus one, so position 0 shows 1. No header count is
        // subtracted here.
        tvIndex.setText((holder.getLayoutPosition() + 1) + "");
        // Positions 0, 1 and 2 (ranks 1 to 3) use the hot colour. Every later position uses the
        // main app colour.
        if (holder.getLayoutPosition() <= 2) {
            tvIndex.setTextColor(ContextCompat.getColor(getContext(), R.color.search_hot_hot));
        } else {
            tvIndex.setTextColor(ContextCompat.getColor(getContext(), R.color.main_app_color));
        }
        TextView tvSearchHistory = (TextView) holder.getView(R.id.tvSearchHistory);
        tvSearchHistory.setText(item.getEvent_name());
        TextView hotNumView = holder.getView(R.id.tv_hot_num);
        hotNumView.setText(item.getHot_value());
        ImageView hotTagView = holder.getView(R.id.iv_hot_tag);
        // Flag 1 shows the new badge, 2 shows the hot badge, and any other value hides the badge.
        // Visibility is set in every branch because rows are recycled.
        if (item.getFlag() == 1) {
            hotTagView.setVisibility(View.VISIBLE);
            hotTagView.setImageResource(R.mipmap.ic_search_new_flag);
        } else if (item.getFlag() == 2) {
            hotTagView.setVisibility(View.VISIBLE);
            hotTagView.setImageResource(R.mipmap.ic_search_hot_flag);
        } else {
            hotTagView.setVisibility(View.GONE);
        }
    }
}
