/*
 * Binds each topic row to its name, shown after a fixed prefix, and to its cover image, which
 * loads with a default placeholder.
 */
package net.dravator.mainclient.mvp.ui.handphoto.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.xinhuasdk.imageloader.config.GlideHelper;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.handphoto.HandPhotoTopicEntity;

public class HandPhotoTopicAdapter extends BaseQuickAdapter<HandPhotoTopicEntity, BaseViewHolder> {
    /**
     * A run of spaces and a full-width bar, placed before every topic name in tv_topic.
     */
    private String prefix = "           ｜ ";

    public HandPhotoTopicAdapter() {
        super(R.layout.recycer_item_handphoto_topic);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final HandPhotoTopicEntity item) {

        helper.setText(R.id.tv_topic, prefix + item.getName());
        ImageView img = helper.getView(R.id.iv_pic);
        GlideHelper.with(getContext()).load(item.getCoverImg()).placeholder(R.drawable.bg_common_default_3_1).into(img);

    }
}
