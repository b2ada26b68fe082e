/*
 * Binds gallery list items into a two-column staggered grid, one cell per item with a title and
 * the first image. Each cell's image height is computed from the item's own height and width, so
 * tiles keep their proportions. Images load through Fresco with FIT_XY scaling over a placeholder.
 */
package net.dravator.mainclient.v4picture;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.dravator.mainclient.util.device.ScreenSize;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.entity.picture.PictureListItemBean;
import net.dravator.mainclient.v4video.util.FrescoImageLoader;
import net.dravator.mainclient.v4video.widget.refresh_recyclerview.adapter.BaseRecyclerAdapter;
import net.dravator.mainclient.v4video.widget.refresh_recyclerview.adapter.RecyclerViewHolder;

public class PicturesAdapter extends BaseRecyclerAdapter<PictureListItemBean> {


    public PicturesAdapter(Context ctx, List list) {
        super(ctx, list);
    }

    public PicturesAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.staggered_list_item_pictures_layout;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, PictureListItemBean item) {
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) holder.getView(R.id.imageView);
        TextView tvTitle = (TextView) holder.getTextView(R.id.tvTitle);
        tvTitle.setText(item.getTopic());

        // Computes (screen width − 1.5 × margin) / 2. A 1080 px screen and a 20 px margin give
        // (1080 − 30) / 2 = 525 px.
        int imageViewWidth = (int) ((ScreenSize.getDisplay(mContext).getWidth() - mContext.getResources().getDimension(R.dimen.video_pic_item_margin)
                / 2.0 * 3.0) / 2.0);
        // Scales the item's height by the cell width over its width. An item 800 high and 600 wide
        // in a 525 px cell gets 700 px.
        float imageViewheight = item.getHigh() * imageViewWidth / item.getWide();
        simpleDraweeView.getLayoutParams().height = (int) imageViewheight;
        if (imageViewheight > 0)
            simpleDraweeView.setAspectRatio(1 / (float) imageViewheight);
        simpleDraweeView.requestLayout();

        // Items without images keep the placeholder layout and load nothing.
        if (item.getImglist() != null && item.getImglist().size() != 0) {
            FrescoImageLoader.setFrescoImage(simpleDraweeView, item.getImglist().get(0), R.drawable.bg_default_imageview_16_9_radiu, ScalingUtils.ScaleType.FIT_XY);
        }
    }

    public void setLayoutParams(View view, int width, int height) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);
    }
}
