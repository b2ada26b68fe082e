/*
 * Binds recommended videos into rows showing the cover, title, formatted duration and play count.
 * A tap anywhere in the row root opens VideoDetailActivity for that item, passing a RectEntity
 * built from the cover view and image URL together with the item's news id.
 */
package net.dravator.mainclient.v4video.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;

import net.dravator.mainclient.R;
import net.dravator.mainclient.entity.video.VideoItemBean;
import net.dravator.mainclient.util.datetime.TimeUtil;
import net.dravator.mainclient.v4video.activity.VideoDetailActivity;
import net.dravator.mainclient.v4video.entity.RectEntity;
import net.dravator.mainclient.v4video.util.FrescoImageLoader;
import net.dravator.mainclient.v4video.widget.refresh_recyclerview.adapter.BaseRecyclerAdapter;
import net.dravator.mainclient.v4video.widget.refresh_recyclerview.adapter.RecyclerViewHolder;
import net.dravator.mainclient.widget.text.FontTextView;

public class VideoRecommendAdapter extends BaseRecyclerAdapter<VideoItemBean> {


    public VideoRecommendAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.list_item_video_recommend;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, VideoItemBean item) {
        SimpleDraweeView ivRecommendImg = (SimpleDraweeView) holder.getView(R.id.iv_video_recommend_cover);
        FrescoImageLoader.setFrescoImage(ivRecommendImg, item.getImageurl(), R.drawable.bg_default_imageview_16_9_sx);
        FontTextView tvRecommendTitle = (FontTextView) holder.getView(R.id.tv_video_recommend_title);
        tvRecommendTitle.setText(item.getTopic());
        FontTextView tvRecommendTime = (FontTextView) holder.getView(R.id.tv_video_recommend_time);
        // The length is scaled by 1000 for the millisecond formatter, in long arithmetic.
        tvRecommendTime.setText(TimeUtil.formatShortTimeByMills(item.getMedialength() * 1000L));
        FontTextView tvRecommendCount = (FontTextView) holder.getView(R.id.tv_video_recommend_count);
        // Appends a fixed suffix to the raw click count, so 1200 becomes 1200次播放.
        tvRecommendCount.setText(item.getClickcount() + "次播放");

        RelativeLayout rlRecRoot = (RelativeLayout) holder.getView(R.id.rlRecRoot);
        // A fresh listener on each bind captures the current item, so a recycled row never opens
        // the video it showed before.
        rlRecRoot.setOnClickListener(getOnClickListener(ivRecommendImg, item));

    }


    private View.OnClickListener getOnClickListener(
            final View coverView,
            final VideoItemBean video) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The RectEntity is built when the tap happens, so it reads the cover view as it
                // is at that moment, not as it was at bind time.
                RectEntity rect = new RectEntity(coverView,
                        video.getImageurl());
                VideoDetailActivity.show(mContext,
                        rect, video.getNewsid());
            }
        };
    }
}
