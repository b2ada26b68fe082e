/*
 * Shows hot-search entries as rows with the event name and its hot value, and marks the first
 * three rows with rank badges.
 */
package net.dravator.mainclient.mvp.ui.youth.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.youth.HotSearchData;

public class YouthSearchHotAdapter extends BaseQuickAdapter<HotSearchData, BaseViewHolder> {

    public YouthSearchHotAdapter() {
        super(R.layout.recycer_item_youth_search_hot_inner_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotSearchData item) {
        ((TextView) helper.getView(R.id.tvSearchHistory)).setText(item.getEventName());
        ((TextView) helper.getView(R.id.tv_hot_num)).setText(item.getHotValue());
        ImageView ivIndex = helper.getView(R.id.iv_index);
        // Rank comes from the layout position, so rows 0, 1 and 2 get the first, second and third
        // badge.
        if (helper.getLayoutPosition() == 0) {
            ivIndex.setVisibility(View.VISIBLE);
            ivIndex.setImageResource(R.mipmap.ic_youth_search_top1);
        } else if (helper.getLayoutPosition() == 1) {
            ivIndex.setVisibility(View.VISIBLE);
            ivIndex.setImageResource(R.mipmap.ic_youth_search_top2);
        } else if (helper.getLayoutPosition() == 2) {
            ivIndex.setVisibility(View.VISIBLE);
            ivIndex.setImageResource(R.mipmap.ic_youth_search_top3);
        } else {
            // Hiding the badge is needed because a recycled view may still carry one from an
            // earlier top-three binding.
            ivIndex.setVisibility(View.GONE);
        }
    }
}
