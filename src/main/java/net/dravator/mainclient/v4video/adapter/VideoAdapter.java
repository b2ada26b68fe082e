/*
 * Lays out each video as a single cell whose cover is sized from the display width, then fills it
 * with the cover image, title and formatted duration. The cover size is computed once in initData,
 * which both constructors call, and is reused for every bind, so it does not follow later display
 * changes. bindData overwrites the cover's layout width and height on each bind before loading the
 * image.
 */
package net.dravator.mainclient.v4video.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import net.dravator.mainclient.util.device.ScreenSize;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.entity.video.VideoItemBean;
import net.dravator.mainclient.util.datetime.TimeUtil;
import net.dravator.mainclient.util.device.DensityUtil;
import net.dravator.mainclient.v4video.activity.VideoDetailActivity;
import net.dravator.mainclient.v4video.entity.RectEntity;
import net.dravator.mainclient.v4video.util.FrescoImageLoader;
import net.dravator.mainclient.v4video.widget.refresh_recyclerview.adapter.BaseRecyclerAdapter;
import net.dravator.mainclient.v4video.widget.refresh_recyclerview.adapter.RecyclerViewHolder;
import net.dravator.mainclient.widget.text.FontTextView;

public class VideoAdapter extends BaseRecyclerAdapter<VideoItemBean> {

    private int width;
    private int height;

    /**
     * Height-to-width ratio of the cover; the float literal makes this 0.5625 rather than integer
     * zero.
     */
    private float mAspectRatio = 9 / 16f;


    public VideoAdapter(Context context) {
        super(context);
        initData();
    }

    public VideoAdapter(Context context, List<VideoItemBean> list) {
        super(context, list);
        initData();
    }

    private void initData() {
        int ScreenWidth = DensityUtil.getScreenWidth(mContext);
        // Two cells per row with three half-margin gaps: with a 1080 px display and a 30 px margin
        // dimension, (1080 - 15 * 3) / 2 = 517.5, which truncates to 517.
        width = (int) ((ScreenSize.getDisplay(mContext).getWidth() -
                ((mContext.getResources().getDimension(R.dimen.video_pic_item_margin))/2d) * 3)/2d);

        // With width 517 this gives 517 * 0.5625 = 290.8, which truncates to 290.
        height = (int) (width * mAspectRatio);
    }


    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.list_item_video_v4_single_element;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, VideoItemBean item) {
        final RelativeLayout rlRightContent = (RelativeLayout) holder.getView(R.id.rv_video_item_two_content1);
        SimpleDraweeView ivRightImg = (SimpleDraweeView) holder.getView(R.id.sdvVideo);
        ivRightImg.getLayoutParams().width = width;
        ivRightImg.getLayoutParams().height = height;
        // Views are recycled, so the size is reapplied on every bind, and a layout pass is
        // requested so that it takes effect.
        ivRightImg.requestLayout();

        FrescoImageLoader.setFrescoImage(mContext, ivRightImg, item.getImageurl(), true, true, R.drawable.bg_default_imageview_16_9_sx);
        FontTextView tvRightTitle = (FontTextView) holder.getView(R.id.tvVideoTitle);
        tvRightTitle.setText(item.getTopic());
        FontTextView tvRightTime = (FontTextView) holder.getView(R.id.tvVideoTimes);
        // The length is multiplied by 1000 before it goes to the millisecond formatter; the long
        // literal keeps the product in long arithmetic.
        tvRightTime.setText(TimeUtil.formatShortTimeByMills(item.getMedialength() * 1000L));
    }


    public void setLayoutParams(View view, int newHeight) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();

        // A negative height leaves the current value. The params are set back so the view
        // relayouts, and the cast requires the parent to supply margin layout params.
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
                RectEntity rect = new RectEntity(coverView,
                        video.getImageurl());
                VideoDetailActivity.show(mContext,
                        rect, video.getNewsid());
            }
        };
    }
}
