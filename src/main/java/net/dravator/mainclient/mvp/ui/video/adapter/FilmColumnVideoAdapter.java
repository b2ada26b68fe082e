/*
 * Draws the video cards inside one film column section. Each card shows a cover, a title and a
 * duration. A card counts as selected only when its id matches the selected id and this adapter's
 * column matches the selected column. A selected card shows the playing view and hides the
 * duration.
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

public class FilmColumnVideoAdapter extends BaseQuickAdapter<NewsEntity, BaseViewHolder> {

    private String selectedId;
    private long selectedColumnId;
    /**
     * Holds the column of the section these cards currently belong to. The section adapter updates
     * it on every bind, so it changes as the row is recycled.
     */
    private long columnId;

    public FilmColumnVideoAdapter() {
        super(R.layout.item_film_video_card);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, NewsEntity item) {
        ImageView ivCover = helper.getView(R.id.iv_cover);
        TextView tvDuration = helper.getView(R.id.tv_duration);
        TextView tvTitle = helper.getView(R.id.tv_title);
        View viewPlaying = helper.getView(R.id.view_playing);
        View layoutDuration = helper.getView(R.id.layout_duration);

        // For example, with selected id "v1" and selected column 7, an adapter for column 7
        // highlights v1 but one for column 9 does not. A null item or a null id is never selected.
        boolean selected = item != null
                && item.getId() != null
                && item.getId().equals(selectedId)
                && columnId == selectedColumnId;
        viewPlaying.setVisibility(selected ? View.VISIBLE : View.GONE);
        layoutDuration.setVisibility(selected ? View.GONE : View.VISIBLE);
        tvDuration.setVisibility(selected ? View.GONE : View.VISIBLE);
        // A null item gets an empty title and duration rather than throwing.
        tvTitle.setText(item == null ? "" : item.getTopic());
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
     * Sets all three values before one full rebind, so no card is drawn with a mix of old and new
     * values.
     */
    public void setVideoSelection(String selectedId, long selectedColumnId, long columnId) {
        this.selectedId = selectedId;
        this.selectedColumnId = selectedColumnId;
        this.columnId = columnId;
        notifyDataSetChanged();
    }

    /**
     * The column id given by the last setVideoSelection, 0 before the first.
     */
    long getColumnId() {
        return columnId;
    }
}
