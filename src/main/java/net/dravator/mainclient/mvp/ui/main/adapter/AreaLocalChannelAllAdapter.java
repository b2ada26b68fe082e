/*
 * Binds local channel rows in two layouts, registered as item types 2 and 3. Each row shows the
 * channel name in bold and a subscribe label whose text, color and background follow the
 * subscribed flag. Whether subscribing is enabled decides if the label is shown. It also decides
 * whether the name, and for level-2 items a tinted leading dot, are drawn in black or in the
 * lighter parsed color.
 */
package net.dravator.mainclient.mvp.ui.main.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.news.LocalChannelBean;

public class AreaLocalChannelAllAdapter extends BaseMultiItemQuickAdapter<LocalChannelBean, BaseViewHolder> {

    public AreaLocalChannelAllAdapter() {
        // Starts with no data, and each item's own type picks one of the two layouts registered
        // below.
        super(null);
        addItemType(2, R.layout.item_city_local_channel);
        addItemType(3, R.layout.item_area_local_channel);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalChannelBean item) {
        TextView view = helper.getView(R.id.tv_name);
        view.setText(item.getName());
        view.getPaint().setFakeBoldText(true);
        TextView subscribeView = helper.getView(R.id.iv_subscribe);
        // The label is fully restyled in both branches because holders are recycled, so leaving
        // out a branch would carry over the previous row's look.
        if (item.isSubs()) {
            subscribeView.setText("已订阅");
            subscribeView.setTextColor(getContext().getResources().getColor(R.color.black_percent_30));
            subscribeView.setBackgroundResource(R.drawable.shape_local_channel_subscribe_bg);
        } else {
            subscribeView.setText("订阅");
            subscribeView.setTextColor(getContext().getResources().getColor(R.color.main_app_color));
            subscribeView.setBackgroundResource(R.drawable.shape_local_channel_unsubscribe_bg);
        }
        // Only an enableSubs value of exactly 1 counts as enabled, and any other value hides the
        // subscribe label.
        boolean enable = item.getEnableSubs() == 1;
        helper.setVisible(R.id.iv_subscribe, enable);
        if (enable) {
            view.setTextColor(Color.BLACK);
            if (item.getLevel() == 2) {
                // mutate() gives this row its own drawable state, so tinting it does not change
                // the shared dot drawable that other rows use.
                Drawable wrap = DrawableCompat.wrap(ContextCompat.getDrawable(getContext(), R.drawable.shape_city_point)).mutate();
                DrawableCompat.setTint(wrap, Color.BLACK);
                view.setCompoundDrawablesWithIntrinsicBounds(wrap, null, null, null);
            }
        } else {
            view.setTextColor(Color.parseColor("#66000000"));
            if (item.getLevel() == 2) {
                Drawable wrap = DrawableCompat.wrap(ContextCompat.getDrawable(getContext(), R.drawable.shape_city_point)).mutate();
                DrawableCompat.setTint(wrap, Color.parseColor("#66000000"));
                view.setCompoundDrawablesWithIntrinsicBounds(wrap, null, null, null);
            }
        }
    }


}
