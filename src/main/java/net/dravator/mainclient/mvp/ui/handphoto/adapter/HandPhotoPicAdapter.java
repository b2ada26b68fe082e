/*
 * Binds one cell of the picture grid. A video entry shows the start overlay and loads its first
 * image; an image entry hides the overlay and loads its small image link. Entries are matched by
 * type prefix, so a type starting with neither leaves the recycled cell as it was.
 */
package net.dravator.mainclient.mvp.ui.handphoto.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.xinhuasdk.imageloader.config.GlideHelper;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.picture.PictureBean;

public class HandPhotoPicAdapter extends BaseQuickAdapter<PictureBean, BaseViewHolder> {


    public HandPhotoPicAdapter() {
        super(R.layout.recycle_handphoto_item_pic);


    }

    @Override
    protected void convert(BaseViewHolder holder, PictureBean entity) {


        ImageView ivCover = (ImageView) holder.getView(R.id.iv_cover);
        ImageView ivStart = (ImageView) holder.getView(R.id.iv_start);
        // getType must not be null here, and a type matches as long as it starts with the prefix.
        if (entity.getType().startsWith("video")) {
            ivStart.setVisibility(View.VISIBLE);
            GlideHelper.with(getContext()).load(entity.getFirstImage())
                    .placeholder(R.drawable.bg_common_default_1_1)
                    .into(ivCover);
        } else if (entity.getType().startsWith("image")) {
            try {
                ivStart.setVisibility(View.GONE);
                GlideHelper.with(getContext()).load(entity.getSmallImageLink())
                        .placeholder(R.drawable.bg_common_default_1_1)
                        .into(ivCover);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


    }
}
