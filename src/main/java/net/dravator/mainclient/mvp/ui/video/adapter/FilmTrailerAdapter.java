/*
 * Draws film trailer cards in the shared video-card layout, using the same binding as the episode
 * cards. Selection is matched on the item id only. The matching card shows the playing view in
 * place of its duration.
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

public class FilmTrailerAdapter extends BaseQuickAdapter<NewsEntity, BaseViewHolder> {

    private String selectedId;

    public FilmTrailerAdapter() {
        super(R.layout.item_film_video_card);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, NewsEntity item) {
        ImageView ivCover = helper.getView(R.id.iv_cover);
        TextView tvDuration = helper.getView(R.id.tv_duration);
        TextView tvTitle = helper.getView(R.id.tv_title);
        View viewPlaying = helper.getView(R.id.view_playing);
        View layoutDuration = helper.getView(R.id.layout_duration);

        // Only a non-null item with a non-null id equal to selectedId is marked. With no
        // selection, no card is marked.
        boolean selected = item != null
                && item.getId() != null
                && item.getId().equals(selectedId);
        // Both states write every visibility, so recycled cards do not inherit a stale playing or
        // duration state.
        viewPlaying.setVisibility(selected ? View.VISIBLE : View.GONE);
        layoutDuration.setVisibility(selected ? View.GONE : View.VISIBLE);
        tvDuration.setVisibility(selected ? View.GONE : View.VISIBLE);
        tvTitle.setText(item == null ? "" : item.getTopic());
        // Null items show empty text instead of a formatted duration.
        tvDuration.setText(item == null ? "" : TimeUtil.formatVideoCardDuration(item.getMedialength()));

        // Uses the first image as the cover, or an empty path with the 16:9 placeholder when there
        // are no images.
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
     * Triggers a full rebind so the old and new selections are both updated.
     */
    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
        notifyDataSetChanged();
    }
}
