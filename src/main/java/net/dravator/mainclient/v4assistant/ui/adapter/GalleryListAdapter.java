/*
 * Binds ListDuerView.Item entries to gallery cells, filling the image, title and summary. The
 * dataType field changes only the layout: for "movie_satisfy", the image frame becomes 70 by 102
 * dp and the title width becomes 70 dp. For any other value the XML sizes stay. bindData reads
 * dataType on every bind, so it must be set before items are bound to take effect.
 */
package net.dravator.mainclient.v4assistant.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.util.device.DensityUtil;
import net.dravator.mainclient.v4assistant.engine.model.view.ListDuerView;
import net.dravator.mainclient.v4video.util.FrescoImageLoader;
import net.dravator.mainclient.v4video.widget.refresh_recyclerview.adapter.BaseRecyclerAdapter;
import net.dravator.mainclient.v4video.widget.refresh_recyclerview.adapter.RecyclerViewHolder;
import net.dravator.mainclient.widget.text.FontTextView;

public class GalleryListAdapter extends BaseRecyclerAdapter<ListDuerView.Item> {
    /**
     * Only compared against "movie_satisfy"; this default and any other value get the XML layout.
     */
    private String dataType = "restaurant_bot";

    public GalleryListAdapter(Context ctx) {
        super(ctx);
    }

    public GalleryListAdapter(Context ctx, List<ListDuerView.Item> list) {
        super(ctx, list);
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.layout_chat_gallery_item;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, ListDuerView.Item item) {
        FrameLayout flRoot = (FrameLayout) holder.getView(R.id.flImageRoot);
        final FontTextView gallery_item_title = (FontTextView) holder.getView(R.id.gallery_item_title);
        SimpleDraweeView gallery_item_img = holder.getDraweeView(R.id.gallery_item_img);
        FontTextView gallery_item_content = (FontTextView) holder.getView(R.id.gallery_item_summary);

        // Building LinearLayout.LayoutParams assumes the image frame's parent is a LinearLayout.
        // DensityUtil turns the dp sizes into pixels for the current screen.
        if (dataType != null && dataType.equals("movie_satisfy")) {
            //电影的做一下单独处理
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DensityUtil.dip2px(mContext, 70), DensityUtil.dip2px(mContext, 102));
            flRoot.setLayoutParams(lp);
            flRoot.requestLayout();


            // The title is narrowed to the image width so text lines up under the poster-sized
            // frame.
            gallery_item_title.getLayoutParams().width = DensityUtil.dip2px(mContext, 70);
            gallery_item_title.requestLayout();


        }


        if (gallery_item_img != null) {
            // A default 4:3 drawable is passed along with the image URL.
            FrescoImageLoader.setFrescoImage(gallery_item_img, item.image,R.drawable.list_item_default_imageview_4_3_sxx);
        }

        // A null or empty title or summary leaves the view's text as it was.
        if (gallery_item_title != null && item.title != null && !TextUtils.isEmpty(item.title)) {
            gallery_item_title.setText(item.title);
        }
        if (gallery_item_content != null && item.summary != null && !TextUtils.isEmpty(item.summary)) {
            gallery_item_content.setText(item.summary);
        }


    }
}
