/*
 * Shows each image URL in the live-news picture grid as a thumbnail, with a small 4:3 placeholder
 * while it loads.
 */
package net.dravator.mainclient.mvp.ui.main.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

import net.dravator.mainclient.R;

/**
 * 描述 动态多图布局时使用
 */
public class LiveNewsPicsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public LiveNewsPicsAdapter() {
        super(R.layout.recycler_item_live_news_pic);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView imageView = helper.getView(R.id.imageView);
        ImageLoader.with(getContext())
                .placeholder(R.drawable.bg_common_default_small_4_3)
                .load(item)
                .into(imageView);

    }
}
