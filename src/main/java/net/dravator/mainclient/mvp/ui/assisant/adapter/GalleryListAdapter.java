/*
 * Binds the items of a bot list message into gallery cells with an image, title and summary, for
 * use inside a chat row's horizontal list. The type field decides whether cells are resized to the
 * narrow movie poster size; any value other than movie_satisfy keeps the layout's own sizes.
 */
package net.dravator.mainclient.mvp.ui.assisant.adapter;

import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.tools.device.DeviceUtils2;
import net.dravator.mainclient.mvp.ui.search.engine.model.view.BotListView;

public class GalleryListAdapter extends BaseQuickAdapter<BotListView.ListItem, BaseViewHolder> {

    /**
     * 接受的type类型
     */
    private String type = "restaurant_bot";

    public GalleryListAdapter(int layoutResId) {
        super(layoutResId);
    }

    public GalleryListAdapter(int layoutResId, List<BotListView.ListItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BotListView.ListItem item) {
        // In movie_satisfy mode the frame and title are resized without a null check, so any item
        // layout used with that type must contain both.
        FrameLayout flImageRoot = (FrameLayout) helper.getView(R.id.flImageRoot);

        TextView tvTitle = helper.getView(R.id.gallery_item_title);
        ImageView ivImage = helper.getView(R.id.gallery_item_img);
        TextView tvSummary = helper.getView(R.id.gallery_item_summary);
        if (type != null && type.equals("movie_satisfy")) {
            // Replacing the params with LinearLayout params means the frame's parent is expected
            // to be a LinearLayout. The cell becomes a 70 by 102 dp poster, and the title is
            // narrowed to the same 70 dp.
            flImageRoot.setLayoutParams(new LinearLayout.LayoutParams(DeviceUtils2.dp2px(getContext(), 70.0F), DeviceUtils2.dp2px(getContext(), 102.0F)));
            flImageRoot.requestLayout();
            tvTitle.getLayoutParams().width = DeviceUtils2.dp2px(getContext(), 70.0F);
            tvTitle.requestLayout();
        }

        if (ivImage != null) {
            ImageLoader.with(getContext())
                    .load(TextUtils.isEmpty(item.image) ? "" : item.image)
                    .placeholder(R.drawable.bg_common_default_small_4_3)
                    .into(ivImage);
        }

        // An empty title or summary is not written, so the view keeps the text it already had.
        if (tvTitle != null && !TextUtils.isEmpty(item.title)) {
            tvTitle.setText(item.title);
        }

        if (tvSummary != null && !TextUtils.isEmpty(item.summary)) {
            tvSummary.setText(item.summary);
        }

    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
