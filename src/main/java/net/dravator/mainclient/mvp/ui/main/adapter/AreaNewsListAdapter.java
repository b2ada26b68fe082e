/*
 * Extends the live news list with one extra row type, 19, a local title that shows the entity's
 * column name, and hands every other row type to the parent's binding.
 */
package net.dravator.mainclient.mvp.ui.main.adapter;

import android.content.Context;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;

public class AreaNewsListAdapter extends LiveNewsListAdapter {
    /**
     * 列表中的本地标题。
     */
    private static final int TYPE_LOCAL_TITLE = 19;

    public AreaNewsListAdapter(Context context) {
        super( context);

        //本地标题类型
        addItemType(TYPE_LOCAL_TITLE, R.layout.list_item_local_title_layout);
    }

    @Override
    public void convert(BaseViewHolderEx holder, MultiItemEntity item) {
        NewsEntity entity;
        // Items that are not NewsEntity are skipped entirely, so neither the local title binding
        // nor the parent binding runs for them.
        if (!(item instanceof NewsEntity)) {
            return;
        }

        entity = (NewsEntity) item;
        int type = entity.getItemType();
        //本地标题
        if (type == TYPE_LOCAL_TITLE) {
            bindLocalTitle(holder, entity);
        } else {
            super.convert(holder, entity);
        }
    }


    private void bindLocalTitle(BaseViewHolderEx holder, NewsEntity entity) {
        holder.setText(R.id.tvLocalTitle, entity.getColumnname());
    }

}
