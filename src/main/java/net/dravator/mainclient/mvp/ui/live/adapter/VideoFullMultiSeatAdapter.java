/*
 * Shows live blocks as image-and-title tiles, with an overlay on the one tile whose data index
 * equals the selected position.
 */
package net.dravator.mainclient.mvp.ui.live.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.live.LiveBlockEntity;

public class VideoFullMultiSeatAdapter extends BaseQuickAdapter<LiveBlockEntity, BaseViewHolder> {

    public static final int NO_SELECTION = -1;
    private int selectedPosition = NO_SELECTION;
    public VideoFullMultiSeatAdapter() {
        super(R.layout.list_item_full_video_multi_seat);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveBlockEntity item) {
        // Subtracting header rows turns the layout position into an index into the data, the same
        // scale used by selectedPosition.
        int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        FrameLayout fl = helper.getView(R.id.fl_multi_seat_overlay_container);
        ImageView imageView = helper.getView(R.id.iv_multi_seat);
        TextView mTvTitle = helper.getView(R.id.tv_multi_seat_title);

        fl.setVisibility(View.GONE);
        // NO_SELECTION is -1, which no data index equals, so with it no tile shows the overlay.
        if(selectedPosition == position){
            fl.setVisibility(View.VISIBLE);
        }


        String url = item.getImgurl();
        ImageLoader.with(getContext()).placeholder(R.drawable.bg_common_default_16_9).load(url).into(imageView);
        mTvTitle.setText(item.getTitle());

    }

    /**
     * Refreshes every row so both the previously selected tile and the newly selected tile rebind.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
