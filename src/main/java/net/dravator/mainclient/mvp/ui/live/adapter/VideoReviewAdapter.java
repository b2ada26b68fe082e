/*
 * Binds video items into grid cells of two columns, each with a 16:9 cover, a duration label and a
 * title. Cell width is worked out once from the screen width when the adapter is built. It is
 * applied to the cover and the title on every bind.
 */
package net.dravator.mainclient.mvp.ui.live.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.live.LiveItemEntity;
import net.dravator.mainclient.mvp.model.entity.live.ReportImgEntity;
import net.dravator.mainclient.mvp.tools.datetime.TimeUtil;
import net.dravator.mainclient.mvp.tools.device.DeviceUtils2;

public class VideoReviewAdapter extends BaseQuickAdapter<LiveItemEntity, BaseViewHolder> {
    public static final int SPAN_COUNT = 2;
    public static final float ASPECT_RATIO_16_9 = 0.5625f;
    int itemWidth = 320 / SPAN_COUNT;
    protected Context context;

    public VideoReviewAdapter(Context context, int layoutResId) {
        this(context, layoutResId, new ArrayList<>());
    }

    public VideoReviewAdapter(Context context, int layoutResId, List<LiveItemEntity> data) {
        super(layoutResId, data);
        this.context = context;

        // Takes the screen width less 45dp and splits it between the two columns. On a 1080px
        // screen at density 3 that is (1080 - 135) / 2 = 472px.
        itemWidth = (DeviceUtils2.getScreenWidth(context) - DeviceUtils2.dp2px(this.context, 50 - 5)) / SPAN_COUNT;
    }

    @Override
    public void convert(BaseViewHolder holder, LiveItemEntity liveMultiEntity) {
        RelativeLayout rlVideo = holder.getView(R.id.rlVideo);
        rlVideo.getLayoutParams().width = itemWidth;
        // Height is 0.5625 of the width, so a 472px cell gets (int) 265.5 = 265px.
        rlVideo.getLayoutParams().height = (int) (itemWidth * ASPECT_RATIO_16_9);
        rlVideo.requestLayout();

        ImageView iv_video_item_left_one = holder.getView(R.id.iv_video_item_left_one);

        // Uses the first image's source, or an empty url when the list is null or empty.
        String imgUrl = (null != liveMultiEntity.getImglist() && liveMultiEntity.getImglist().size() > 0) ? liveMultiEntity.getImglist().get(0).getSrc() : "";
        ImageLoader.with(context).load(imgUrl).placeholder(R.drawable.bg_common_default_16_9).into(iv_video_item_left_one);

        TextView tv_video_item_left_time = holder.getView(R.id.tv_video_item_left_time);
        // The length is scaled by 1000 before formatting; the long literal makes the product long
        // rather than int.
        tv_video_item_left_time.setText(TimeUtil.formatShortTimeByMills(liveMultiEntity.getMedialength() * 1000l));

        TextView mTvTitle = holder.getView(R.id.tvTitle);
        mTvTitle.getLayoutParams().width = itemWidth;
        mTvTitle.requestLayout();
        mTvTitle.setText(liveMultiEntity.getContent());
    }
}
