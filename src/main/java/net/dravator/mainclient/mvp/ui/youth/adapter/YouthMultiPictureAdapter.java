/*
 * Binds picture items, loading each item's small image into the cover view with a default drawable
 * shown until it arrives.
 */
package net.dravator.mainclient.mvp.ui.youth.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.xinhuasdk.imageloader.config.GlideHelper;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.picture.PictureBean;

public class YouthMultiPictureAdapter extends BaseQuickAdapter<PictureBean, BaseViewHolder> {

    public YouthMultiPictureAdapter() {
        super(R.layout.recycle_youth_item_pic);
    }

    @Override
    protected void convert(BaseViewHolder helper, PictureBean item) {
        ImageView view = helper.getView(R.id.iv_cover);
        // Only the small image link is loaded here.
        GlideHelper.with(getContext()).load(item.getSmallImageLink()).placeholder(R.drawable.bg_common_default_1_1).into(view);
    }
}
