/*
 * Binds followed columns into one row layout under item type 0, showing name, topic, time text and
 * an icon loaded from the unselected thumbnail. The adapter starts with no data, and items must
 * report type 0 to be bound with this layout.
 */
package net.dravator.mainclient.mvp.ui.main.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.mvp.model.entity.news.OrderEntity;

public class OrderNavAdapter extends BaseMultiItemQuickAdapter<OrderEntity, BaseViewHolder> {
    public OrderNavAdapter() {
        super(null);
        addItemType(0, R.layout.ordered_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderEntity item) {
        helper.setText(R.id.tvColumnName, item.getName());
        helper.setText(R.id.tvColumnTitle, item.getTopic());
        helper.setText(R.id.tvColumnTime, item.getTimespan());

        final ImageView ivColumnIcon = helper.getView(R.id.ivColumnIcon);
        ImageLoader.with(getContext())
                .load(item.getUnselectThumb())
                .into(ivColumnIcon);
    }
}
