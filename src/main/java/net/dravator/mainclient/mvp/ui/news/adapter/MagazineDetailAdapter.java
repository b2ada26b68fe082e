/*
 * Magazine list adapter built on the live news list adapter. It registers two more row layouts and
 * keeps a helper that fills a book row with the title, the summary and the first listed image.
 */
package net.dravator.mainclient.mvp.ui.news.adapter;

import android.content.Context;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.ui.main.adapter.LiveNewsListAdapter;

/**
 * 杂志列表适配器
 */
@Deprecated
public class MagazineDetailAdapter extends LiveNewsListAdapter {

    Context mCtx;

    public MagazineDetailAdapter (Context context) {
        super(context);
        mCtx = context;
        // Item types 22 and 34 are mapped to these layouts, in addition to whatever the parent
        // constructor registers.
        addItemType(22,R.layout.list_item_dedline);
        addItemType(34, R.layout.recycer_item_magazine);
    }


    private void  bindBook(BaseViewHolder holder ,NewsEntity item) {

        holder.setText(R.id.tvTitle,item.getTopic());
        holder.setText(R.id.tvIntro,item.getSummary());
        String imageUrl = "";
        // With no image list, or an empty one, the URL stays empty. When there are several images
        // only the first is used, and only its right corners are rounded, with radius 5.
        if (item.getImglist() != null && item.getImglist().size() > 0) {
            imageUrl = item.getImglist().get(0);
        }
        ImageLoader.with(mCtx)
                .load(imageUrl)
                .roundCorners(5, com.dravator.xinhuasdk.transformations.RoundedCornersTransformation.CornerType.RIGHT)
                .into(holder.getView(R.id.imageView));
    }
}
