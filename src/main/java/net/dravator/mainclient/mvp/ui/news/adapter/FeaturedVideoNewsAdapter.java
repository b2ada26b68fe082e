/*
 * Binds video news items to cells whose cover image is rounded by 4dp and whose title can be
 * switched off for the whole adapter. When the title is shown, only the image's top corners are
 * rounded. Without the title, all four corners are rounded and the title takes no space. The cover
 * URL comes from the entity's video cover field, with placeholder and error drawables.
 */
package net.dravator.mainclient.mvp.ui.news.adapter;

import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.utils.FontManager;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;

public class FeaturedVideoNewsAdapter extends BaseQuickAdapter<NewsEntity, BaseViewHolder> {
    /**
     * Read on every bind. Changing it through setShowTitle affects only rows bound afterwards,
     * because no refresh is triggered here.
     */
    boolean showTitle;
    public FeaturedVideoNewsAdapter(boolean showTitle) {
        super(R.layout.item_featured_video_news_list);
        this.showTitle = showTitle;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsEntity item) {
        RCImageView ivImage = helper.getView(R.id.iv_image);
        TextView tvTitle = helper.getView(R.id.tv_title);
        FontManager.getInstance().applyMediumBoldTypeface(tvTitle);
        tvTitle.setText(item.getTopic());
        if (showTitle) {
            ivImage.setBackgroundResource(R.drawable.bg_common_default_4_3_radius_4_top_no_icon);
            ivImage.setTopLeftRadius(SizeUtils.dp2px(4));
            ivImage.setTopRightRadius(SizeUtils.dp2px(4));
            // Bottom radii are set to zero explicitly because a recycled view may still carry the
            // radii set by the other branch.
            ivImage.setBottomLeftRadius(0);
            ivImage.setBottomRightRadius(0);
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            ivImage.setBackgroundResource(R.drawable.bg_common_default_4_3_radius_4_no_icon);
            ivImage.setRadius(SizeUtils.dp2px(4));
            // GONE removes the title's layout space entirely, leaving only the image in the cell.
            tvTitle.setVisibility(View.GONE);
        }

        // A null cover becomes an empty string, so the loader call is never given null.
        String url = item.getVideoCoverImg() == null ? "" : item.getVideoCoverImg();
        ImageLoader.with(getContext()).load(url)
            .placeholder(R.drawable.bg_common_default_4_3_radius_4)
            .error(R.drawable.bg_common_default_4_3_radius_4)
            .into(ivImage);


    }

    public boolean getShowTitle() {
        return showTitle;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }
}
