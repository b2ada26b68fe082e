/*
 * Shows one picture per blog card entity, loading its source through the image loader with the
 * same default drawable as both placeholder and error image.
 */
package net.dravator.mainclient.mvp.ui.main.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.news.ImageBlogCardEntity;

public class BlogCardPicturesAdapter extends BaseQuickAdapter<ImageBlogCardEntity, BaseViewHolder> {

    public BlogCardPicturesAdapter() {
        super(R.layout.list_item_blog_card_picture_gallery);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageBlogCardEntity item) {
        ImageView iv = helper.getView(R.id.iv_list_item_blog_card_picture);

        // A null item skips the load, so the image view keeps whatever it showed before.
        if (item == null) {
            return;
        }

        ImageLoader.with(getContext())
                .placeholder(R.drawable.bg_blog_card_default_1_1_corner4)
                .error(R.drawable.bg_blog_card_default_1_1_corner4)
                .load(item.getSrc())
                .into(iv);
    }

}
