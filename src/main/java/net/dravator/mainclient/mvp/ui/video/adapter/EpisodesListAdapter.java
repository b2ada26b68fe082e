/*
 * Draws episodes as list rows with a cover, an "episode N | topic" title, a duration and a play
 * count. The play count comes from the inherited info map, keyed by episode id. The selected row
 * gets a tinted background and a visible playing mask, and every other row is reset to
 * transparent.
 */
package net.dravator.mainclient.mvp.ui.video.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsStaticInfoEntity;
import net.dravator.mainclient.mvp.tools.datetime.TimeUtil;
import net.dravator.mainclient.mvp.ui.widget.bottomsheet.PlayCountFormatter;

public class EpisodesListAdapter extends EpisodesAdapter {

    public EpisodesListAdapter(String selectedId) {
        super(R.layout.item_episodes_list);
        this.selectedId = selectedId;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, NewsEntity newsEntity) {
        View itemLayout = helper.getView(R.id.item_episodes_list);
        View viewMask = helper.getView(R.id.view_mask);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvViews = helper.getView(R.id.tv_views);
        ImageView ivCover = helper.getView(R.id.iv_cover);
        ImageView ivMaskPlaying = helper.getView(R.id.iv_mask_playing);

        ImageLoader.with(getContext())
                .load(R.mipmap.ic_short_play_list_playing_gif)
                .into(ivMaskPlaying);

        // Both branches set the background and the mask, so a recycled row never keeps the
        // highlight of another episode.
        if (newsEntity.getId().equals(selectedId)) {
            itemLayout.setBackgroundColor(getContext().getResources().getColor(R.color.white_percent_4));
            viewMask.setVisibility(View.VISIBLE);
        } else {
            itemLayout.setBackgroundColor(Color.TRANSPARENT);
            viewMask.setVisibility(View.GONE);
        }

        // For example, sort 3 and topic "Intro" give "第3集 | Intro".
        tvTitle.setText("第" + newsEntity.getSort() + "集" + " | " + newsEntity.getTopic());

        tvTime.setText(TimeUtil.formatTimeMMSS(newsEntity.getMedialength()));

        // The info map is null until setInfoMap first receives data. A missing entry and a count
        // of zero both show the literal "0播放". Only positive counts go through the formatter.
        NewsStaticInfoEntity staticInfo = infoMap == null ? null : infoMap.get(newsEntity.getId());
        if (staticInfo == null || staticInfo.getVideoPlayQty() == 0) {
            tvViews.setText("0播放");
        } else {
            tvViews.setText(PlayCountFormatter.formatPlayCount(staticInfo.getVideoPlayQty()));
        }

        // Uses the first image as the cover. With no images, the loader is still called with an
        // empty path and the placeholder, so the view is rebound for this item instead of being
        // left as it was.
        if (newsEntity.getImglist() != null && newsEntity.getImglist().size() > 0) {
            ImageLoader.with(getContext()).load(newsEntity.getImglist().get(0)).placeholder(R.drawable.bg_common_default_3_4).into(ivCover);
        } else {
            ImageLoader.with(getContext()).load("").placeholder(R.drawable.bg_common_default_3_4).into(ivCover);
        }
    }
}
