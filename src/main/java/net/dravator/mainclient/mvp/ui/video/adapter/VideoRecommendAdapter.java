/*
 * Binds recommended videos into rows showing a rounded, tinted cover, the title, the duration and
 * the play count. Tapping a row opens the video detail screen, passing the cover view and its
 * image URL in a FrameInfo together with the news id.
 */
package net.dravator.mainclient.mvp.ui.video.adapter;

import frame.FrameInfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.video.VideoItemEntity;
import net.dravator.mainclient.mvp.tools.datetime.TimeUtil;
import net.dravator.mainclient.mvp.ui.video.activity.VideoDetailActivity;

public class VideoRecommendAdapter extends BaseQuickAdapter<VideoItemEntity, BaseViewHolder> {

    private float aspectRatio = 9 / 16f;

    public VideoRecommendAdapter() {
        super(R.layout.list_item_video_recommend);
    }

    @Override
    protected void convert(BaseViewHolder helper, final VideoItemEntity entity) {

        final ImageView covers = helper.getView(R.id.iv_video_recommend_cover);

        ImageLoader.with(getContext()).placeholder(R.drawable.bg_common_default_16_9)
                .roundRadius(5).scaleType(1).colorFilter(getContext().getResources().getColor(R.color.black_alpha_25))
                .load(entity.getImageurl()).into(covers);

        helper.<TextView>getView(R.id.tv_video_recommend_title).setText(entity.getTopic());
        // Media length is in seconds and is multiplied by 1000L for the millisecond formatter. The
        // long literal matters: for example, 3,000,000 s times 1000 would overflow an int.
        helper.<TextView>getView(R.id.tv_video_recommend_time).setText(TimeUtil.formatShortTimeByMills(entity.getMedialength() * 1000L));
        // The raw click count is joined directly to the localized suffix string.
        helper.<TextView>getView(R.id.tv_video_recommend_count).setText(entity.getClickcount() + getContext().getString(R.string.how_many_play_number));

        RelativeLayout rlRecRoot = helper.getView(R.id.rlRecRoot);
        rlRecRoot.setOnClickListener(createDetailClickListener(covers, entity));
    }

    /**
     * Captures this row's cover view and entity, so each bind gives the row a listener holding its
     * own data.
     */
    private View.OnClickListener createDetailClickListener(View sharedImage,VideoItemEntity entity) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FrameInfo info = new FrameInfo(sharedImage,entity.getImageurl());
                VideoDetailActivity.show(v.getContext(), info,entity.getNewsid());
            }
        };
    }
}
