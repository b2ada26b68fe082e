/*
 * Draws film episode cards in the shared video-card layout. Each card has a cover, a title and a
 * duration. An episode is marked as playing by its id alone, with no column check. The marked card
 * shows the playing view and hides the duration.
 */
package net.dravator.mainclient.mvp.ui.video.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.tools.datetime.TimeUtil;

public class FilmEpisodeAdapter extends BaseQuickAdapter<NewsEntity, BaseViewHolder> {

    private String selectedId;

    public FilmEpisodeAdapter() {
        super(R.layout.item_film_video_card);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, NewsEntity item) {
        ImageView ivCover = helper.getView(R.id.iv_cover);
        TextView tvDuration = helper.getView(R.id.tv_duration);
        TextView tvTitle = helper.getView(R.id.tv_title);
        View viewPlaying = helper.getView(R.id.view_playing);
        View layoutDuration = helper.getView(R.id.layout_duration);

        // A null item or a null id is never selected. A null selectedId matches nothing, because
        // equals returns false for null.
        boolean selected = item != null
                && item.getId() != null
                && item.getId().equals(selectedId);
        // All three visibilities are set in both states, so a recycled card never keeps another
        // card's playing mark.
        viewPlaying.setVisibility(selected ? View.VISIBLE : View.GONE);
        layoutDuration.setVisibility(selected ? View.GONE : View.VISIBLE);
        tvDuration.setVisibility(selected ? View.GONE : View.VISIBLE);
        tvTitle.setText(item == null ? "" : item.getTopic());
        // A null item gets empty text. Otherwise the media length goes through the card duration
        // formatter.
        tvDuration.setText(item == null ? "" : TimeUtil.formatVideoCardDuration(item.getMedialength()));

        // Uses the first image as the cover. With no images, it loads an empty path with the 16:9
        // placeholder.
        if (item != null && item.getImglist() != null && !item.getImglist().isEmpty()) {
            ImageLoader.with(getContext())
                    .load(item.getImglist().get(0))
                    .placeholder(R.drawable.bg_common_default_16_9)
                    .into(ivCover);
        } else {
            ImageLoader.with(getContext())
                    .load("")
                    .placeholder(R.drawable.bg_common_default_16_9)
                    .into(ivCover);
        }
    }

    /**
     * Any change rebinds every card, so the old and new selections are both redrawn.
     */
    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
        notifyDataSetChanged();
    }
}
