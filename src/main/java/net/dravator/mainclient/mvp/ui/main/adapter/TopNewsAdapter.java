/*
 * Binds NewsEntity items to the top-news row layout and shows only each item's topic as the title
 * text. The list is handed to the base adapter at construction and may be null.
 */
package net.dravator.mainclient.mvp.ui.main.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;

public class TopNewsAdapter extends BaseQuickAdapter<NewsEntity, BaseViewHolder> {

    public TopNewsAdapter(@Nullable List<NewsEntity> data) {
        super(R.layout.list_item_news_top_main_page,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsEntity item) {
        TextView tvItemNewsTitle = helper.getView(R.id.tvItemNewsTitle);
        tvItemNewsTitle.setText(item.getTopic());
    }

}
