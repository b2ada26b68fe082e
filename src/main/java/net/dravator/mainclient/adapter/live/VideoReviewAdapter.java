/*
 * Binds video replay entries into a two-column grid for a RecyclerView, using the
 * BaseRecyclerAdapter contract: getItemLayoutId supplies the row layout and bindData fills each
 * row. The cover width is computed once in the constructor from the screen width, and every bind
 * sizes the cover to a 9:16 height-to-width ratio before loading the image. setPlayingPos stores
 * the playing index and refreshes every row.
 */
package net.dravator.mainclient.adapter.live;

import android.content.Context;
import android.util.Log;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.entity.live.VideoReviewBean;
import net.dravator.mainclient.util.datetime.TimeUtil;
import net.dravator.mainclient.util.device.DensityUtil;
import net.dravator.mainclient.v4video.util.FrescoImageLoader;
import net.dravator.mainclient.v4video.widget.refresh_recyclerview.adapter.BaseRecyclerAdapter;
import net.dravator.mainclient.v4video.widget.refresh_recyclerview.adapter.RecyclerViewHolder;
import net.dravator.mainclient.widget.text.FontTextView;

/**
 * 视频回看分组
 */
public class VideoReviewAdapter extends BaseRecyclerAdapter<VideoReviewBean> {
    /**
     * Both constructors set this from the screen width.
     */
    private int width4Video = 0;
    /**
     * The f suffix makes this float division, 0.5625; written as 9 / 16 it would be integer
     * division and give 0.
     */
    private float mAspectRatio = 9 / 16f;

    /**
     * -1 means no item is marked as playing; setPlayingPos replaces it.
     */
    private int playingPos = -1;//正在播放的item

    public VideoReviewAdapter(Context context) {
        super(context);
        // The 28dp gap is taken from the screen width and the rest is split between two columns;
        // e.g. a 1080px screen where dip2px gives 84 yields (1080 - 84) / 2 = 498px.
        width4Video = (DensityUtil.getScreenWidth(context) - DensityUtil.dip2px(context, 28.0F)) / 2;
    }

    public VideoReviewAdapter(Context context, List<VideoReviewBean> items) {
        super(context, items);
        width4Video = (DensityUtil.getScreenWidth(context) - DensityUtil.dip2px(context, 28.0F)) / 2;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.list_item_video_review_grid;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, VideoReviewBean item) {
        SimpleDraweeView ivLeftImg = (SimpleDraweeView) holder.getView(R.id.iv_video_item_left_one);
        ivLeftImg.getLayoutParams().width = width4Video;
        // The width and height are set on every bind because a recycled holder keeps whatever
        // params were set last; e.g. 498 * 0.5625 = 280.125, which the cast truncates to 280.
        ivLeftImg.getLayoutParams().height = (int) (width4Video * (mAspectRatio));
        Log.i("VideoReviewAdapter", "width=" + width4Video + "; height=" + (width4Video * 0.56));
        // The layout params were changed in place, so the view has to be laid out again before the
        // new size shows.
        ivLeftImg.requestLayout();

        FrescoImageLoader.setFrescoImage(mContext, ivLeftImg, item.getImageurl(), true, true,
                R.drawable.bg_default_imageview_16_9_sx);

        FontTextView tvTitle = (FontTextView) holder.getView(R.id.tvTitle);
        tvTitle.setText(item.getTopic());

        FontTextView tvLeftTime = (FontTextView) holder.getView(R.id.tv_video_item_left_time);
        // medialength is treated as seconds and converted to milliseconds; the 1000L makes the
        // product a long, so large values do not overflow int.
        tvLeftTime.setText(TimeUtil.formatShortTimeByMills(item.getMedialength() * 1000L));

        FontTextView tvLeftCount = (FontTextView) holder.getView(R.id.tv_video_item_left_count);
        // The click count is followed by a fixed suffix meaning "plays".
        tvLeftCount.setText(item.getClickcount() + "次播放");
    }

    /**
     * 设置当前播放位置
     */
    public void setPlayingPos(int pos) {
        this.playingPos = pos;
        // No row index is given, so every visible row is rebound.
        notifyDataSetChanged();
    }
}
