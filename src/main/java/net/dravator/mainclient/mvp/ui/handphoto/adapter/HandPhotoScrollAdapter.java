/*
 * Binds the cards of a horizontal strip of hand-shoot news. Each card shows the topic title and
 * one cover, with the play icon visible only for video posts, and a tap on the cover opens the
 * article detail. Only item type 0 is registered, using the common scroll layout. The initial list
 * comes from the constructor.
 */
package net.dravator.mainclient.mvp.ui.handphoto.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.svideo.base.utils.FastClickUtil;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.handphoto.HandShootScrollNewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.tools.skip.NewsLinkRouter;
import net.dravator.mainclient.mvp.ui.vip_enum.ArticleEnums;

public class HandPhotoScrollAdapter extends BaseMultiItemQuickAdapter<HandShootScrollNewsEntity, BaseViewHolder> {


    public HandPhotoScrollAdapter(List<HandShootScrollNewsEntity> data) {
        super(data);
        // Every entity must report item type 0, since no other layout is registered.
        addItemType(0, R.layout.recycle_item_handphoto_scroll_common);

    }

    @Override
    protected void convert(BaseViewHolder holder, HandShootScrollNewsEntity entity) {

        TextView tvTitle = (TextView) holder.getView(R.id.tv_topic);
        tvTitle.setText(entity.getTopic());
        final ImageView image = (ImageView) holder.getView(R.id.image);
        // The play icon's visibility is set in every branch, so a recycled card never keeps a
        // stale icon.
        final ImageView ivPlay = (ImageView) holder.getView(R.id.iv_play);
        // A video cover takes priority over images. With only images the first one is used, and
        // with neither the placeholder is shown.
        if (!TextUtils.isEmpty(entity.getShowVideoUrl())) {
            ivPlay.setVisibility(View.VISIBLE);

            ImageLoader.with(getContext())
                    .placeholder(R.drawable.bg_common_default_3_4)
                    .load(entity.getShowVideoImg())
                    .into(image);

        } else if (entity.getShowImgList() != null && !entity.getShowImgList().isEmpty()) {
            ivPlay.setVisibility(View.GONE);

            ImageLoader.with(getContext())
                    .placeholder(R.drawable.bg_common_default_3_4)
                    .load(entity.getShowImgList().get(0))
                    .into(image);
        } else {
            ivPlay.setVisibility(View.GONE);
            // Loading null also cancels the recycled cell's earlier request, so it cannot land later.
            ImageLoader.with(getContext())
                    .placeholder(R.drawable.bg_common_default_3_4)
                    .load(null)
                    .into(image);
        }

        // Reassigned on each bind so the lambda captures this card's entity, not a recycled one.
        image.setOnClickListener(v -> openNews(entity, v));
    }

    /**
     * Ignores rapid repeat taps, then builds a NewsEntity with the id as a string and the
     * HAND_SHOOT_SCROLL type. Unlike the publish adapter, it does not set the from-my-publish
     * flag.
     */
    private void openNews(HandShootScrollNewsEntity model, View v) {
        if (FastClickUtil.isFastClick()) return;
        NewsEntity newsEntity = new NewsEntity();
        newsEntity.setId("" + model.getId());
        newsEntity.setNewstype(ArticleEnums.ArticleType.HAND_SHOOT_SCROLL.getCode());
        NewsLinkRouter.openNews(getContext(), newsEntity);
    }



}
