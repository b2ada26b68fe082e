/*
 * Shows videos two per row: each VideoCustomEntity carries a left and a right VideoItemBean, which
 * are bound into the matching halves of one row layout. getItemViewType returns the two-video type
 * for every position, so the page_two layout and bindVideoTwoData serve all rows. The cover height
 * is worked out once from the screen width at construction and applied to both covers on each
 * bind. A missing right video hides its half.
 */
package net.dravator.mainclient.v4video.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.entity.video.VideoItemBean;
import net.dravator.mainclient.util.datetime.TimeUtil;
import net.dravator.mainclient.util.device.DensityUtil;
import net.dravator.mainclient.v4video.activity.VideoDetailActivity;
import net.dravator.mainclient.v4video.entity.RectEntity;
import net.dravator.mainclient.v4video.entity.VideoCustomEntity;
import net.dravator.mainclient.v4video.util.FrescoImageLoader;
import net.dravator.mainclient.v4video.widget.refresh_recyclerview.adapter.BaseRecyclerAdapter;
import net.dravator.mainclient.v4video.widget.refresh_recyclerview.adapter.RecyclerViewHolder;
import net.dravator.mainclient.widget.text.FontTextView;

public class VideoRecyclerAdapter extends BaseRecyclerAdapter<VideoCustomEntity> {

    /**
     * View-type codes; getItemLayoutId maps TYPE_VIDEO_ONE to the page_one layout and any other
     * value to page_two.
     */
    final private int TYPE_VIDEO_TWO = 0x000;
    final private int TYPE_VIDEO_ONE = 0x001;

    private int height;

    private float mAspectRatio = 9 / 16f;


    public VideoRecyclerAdapter(Context context) {
        super(context);
        initData();
    }

    public VideoRecyclerAdapter(Context context, List<VideoCustomEntity> list) {
        super(context, list);
        initData();
    }

    private void initData() {
        int ScreenWidth = DensityUtil.getScreenWidth(mContext);
        // Half of the screen width less 30 dp, scaled to 9:16. On a 1080 px screen where 30 dp is
        // 90 px, (1080 - 90) / 2 = 495, and 495 * 0.5625 = 278.4, which truncates to 278.
        height = (int) (((ScreenWidth - DensityUtil.dip2px(mContext, 30)) / 2) * mAspectRatio);

    }

    @Override
    public int getItemViewType(int position) {
        // Returns the same type whatever the position, so every row uses the two-video layout.
        return TYPE_VIDEO_TWO;
    }



    @Override
    public int getItemLayoutId(int viewType) {
        return viewType==TYPE_VIDEO_ONE?R.layout.list_item_video_page_one:R.layout.list_item_video_page_two;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, VideoCustomEntity item) {
        // Uses the same view-type value that chose the layout, so the binder looks up ids that
        // exist in the inflated view.
        if (getItemViewType(position)==TYPE_VIDEO_ONE){
            bindVideoOneData(holder,position,item);
        }else {
            bindVideoTwoData(holder,position,item);
        }
    }


    /**
     * 加载纯视频显示的UI
     */
    private void bindVideoOneData(RecyclerViewHolder holder, int position, VideoCustomEntity item) {


    }

    /**
     * 加载双视频显示的UI
     */
    private void bindVideoTwoData(RecyclerViewHolder holder, int position, VideoCustomEntity item) {
        VideoItemBean leftItem = item.getLeftVideo();
        // The left half is filled only when a left video exists; when it is null, nothing in the
        // left half is changed.
        if(leftItem!=null){
            SimpleDraweeView ivLeftImg = (SimpleDraweeView) holder.getView(R.id.iv_video_item_left_one);
            // Only the height is forced; the width comes from the layout.
            setLayoutParams(ivLeftImg, height);
            FrescoImageLoader.setFrescoImage(ivLeftImg, leftItem.getImageurl(), R.drawable.bg_default_imageview_16_9_sx);
            FontTextView tvLeftTitle = (FontTextView) holder.getView(R.id.tv_video_item_left_title);
            tvLeftTitle.setText(leftItem.getTopic());
            FontTextView tvLeftTime = (FontTextView) holder.getView(R.id.tv_video_item_left_time);
            tvLeftTime.setText(TimeUtil.formatShortTimeByMills(leftItem.getMedialength() * 1000L));
            FontTextView tvLeftCount = (FontTextView) holder.getView(R.id.tv_video_item_left_count);
            tvLeftCount.setText(leftItem.getClickcount() + "次播放");

            RelativeLayout rvLeftContent = (RelativeLayout) holder.getView(R.id.rv_video_item_two_content1);
            LinearLayout llLeftContent = (LinearLayout) holder.getView(R.id.ll_video_item_two_content1);
            // The cover container and the text container both open the same video, each with its
            // own listener instance.
            rvLeftContent.setOnClickListener(getOnClickListener(ivLeftImg, leftItem));
            llLeftContent.setOnClickListener(getOnClickListener(ivLeftImg, leftItem));
        }

        // Looked up before the null check because both branches need these views, either to show
        // and wire them or to hide them.
        final RelativeLayout rvRightContent = (RelativeLayout) holder.getView(R.id.rv_video_item_two_content2);
        final LinearLayout llRightContent = (LinearLayout) holder.getView(R.id.ll_video_item_two_content2);
        VideoItemBean rightItem = item.getRightVideo();
        if (rightItem!=null){
            SimpleDraweeView ivRightImg = (SimpleDraweeView) holder.getView(R.id.iv_video_item_right_one);
            setLayoutParams(ivRightImg, height);
            FrescoImageLoader.setFrescoImage(ivRightImg, rightItem.getImageurl(), R.drawable.bg_default_imageview_16_9_sx);
            FontTextView tvRightTitle = (FontTextView) holder.getView(R.id.tv_video_item_right_title);
            tvRightTitle.setText(rightItem.getTopic());
            FontTextView tvRightTime = (FontTextView) holder.getView(R.id.tv_video_item_right_time);
            tvRightTime.setText(TimeUtil.formatShortTimeByMills(rightItem.getMedialength() * 1000L));
            FontTextView tvRightCount = (FontTextView) holder.getView(R.id.tv_video_item_right_count);
            tvRightCount.setText(rightItem.getClickcount() + "次播放");
            // Visibility is set back to VISIBLE because a recycled row may have been hidden by the
            // else branch for an earlier item.
            rvRightContent.setVisibility(View.VISIBLE);
            rvRightContent.setOnClickListener(getOnClickListener(ivRightImg, rightItem));
            llRightContent.setVisibility(View.VISIBLE);
            llRightContent.setOnClickListener(getOnClickListener(ivRightImg, rightItem));
        }else {
            // INVISIBLE rather than GONE keeps the empty half's space, so the left video keeps its
            // half-width column.
            rvRightContent.setVisibility(View.INVISIBLE);
            llRightContent.setVisibility(View.INVISIBLE);
        }


    }

    public void setLayoutParams(View view, int newHeight) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();

        // A negative height keeps the current value; setting the params back makes the view
        // relayout.
        if (newHeight >= 0)
            layoutParams.height = newHeight;

        view.setLayoutParams(layoutParams);
    }


    private View.OnClickListener getOnClickListener(
            final View coverView,
            final VideoItemBean video) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The RectEntity is created at tap time from the cover view and image URL, then
                // passed with the news id to VideoDetailActivity.
                RectEntity rect = new RectEntity(coverView,
                        video.getImageurl());
                VideoDetailActivity.show(mContext,
                        rect, video.getNewsid());
            }
        };
    }


}
