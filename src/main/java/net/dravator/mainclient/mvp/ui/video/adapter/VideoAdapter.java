/*
 * Lays out video cards in two columns with a fixed 16:9 cover height. The height is computed once
 * in the constructor from the screen width. Each bind then applies that height to the cover before
 * loading a darkened thumbnail, a title and a duration.
 */
package net.dravator.mainclient.mvp.ui.video.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.utils.DensityUtils;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.video.VideoItemEntity;
import net.dravator.mainclient.mvp.tools.datetime.TimeUtil;

public class VideoAdapter extends BaseQuickAdapter<VideoItemEntity, BaseViewHolder> {

    private int itemHeight;
    private int columnWidth;
    /**
     * This is height divided by width, and 0.5625 equals 9/16.
     */
    private float aspectRatio = 0.5625f;// 宽高比 16：9

    protected Context context;

    public VideoAdapter(Context context) {
        super(R.layout.list_item_video);
        this.context = context;
        calculateItemSize();
    }

    private void calculateItemSize() {
        // Three margins, on the left, the centre and the right, are taken from the screen width
        // and the rest is split in two. For example, a 1080 px screen with 30 px margins gives
        // (1080 - 90) / 2 = 495 wide and 278 high.
        columnWidth = (int) (((int) DensityUtils.getScreenWidth(context) - context.getResources().getDimension(R.dimen.video_item_margin_size) * 3) / 2);
        itemHeight = (int) (columnWidth * aspectRatio);
    }

    @Override
    public void convert(BaseViewHolder helper, VideoItemEntity mVideoEntity) {
        ImageView ivVideo = helper.getView(R.id.sdvVideo);
        // The cover's layout params are changed in place, so the view must already have them from
        // inflation.
        ivVideo.getLayoutParams().height = itemHeight;

        ImageLoader.with(context)
                .load(mVideoEntity.getImageurl())
                .placeholder(R.drawable.bg_common_default_16_9)
                .colorFilter(context.getResources().getColor(R.color.black_alpha_25))
                .into(ivVideo);
        helper.setText(R.id.tvVideoTitle, mVideoEntity.getTopic());
        // The media length is treated as seconds and converted to milliseconds. The 1000L literal
        // makes the multiplication use long, so long durations cannot overflow an int.
        helper.setText(R.id.tvVideoTimes, TimeUtil.formatShortTimeByMills(mVideoEntity.getMedialength() * 1000L, false));
    }

}
