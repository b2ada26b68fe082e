/*
 * List adapter that adds two item types, 25 and 26, to those LiveNewsListAdapter handles, and
 * binds every other news item through the parent's convert.
 */
package net.dravator.mainclient.mvp.ui.main.adapter;

import android.content.Context;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;

public class TopicNewsListAdapter extends LiveNewsListAdapter {
    public TopicNewsListAdapter(Context context) {
        super(context);
        addItemType(25, R.layout.list_item_sub_title_layout);
        addItemType(26, R.layout.list_item_sub_item_title_grid_layout);
    }

    @Override
    public void convert(BaseViewHolderEx helper, MultiItemEntity item) {
        // Items that are not NewsEntity get no binding at all, not even from the parent.
        if (item instanceof NewsEntity) {
            NewsEntity realNewsEntity = (NewsEntity) item;
            int newsType = realNewsEntity.getItemType();
            // the two item types registered above are shown with their layouts only
            if (newsType == 25 || newsType == 26) {
                return;
            }else {
                super.convert(helper,realNewsEntity);
            }
        }
    }
}
