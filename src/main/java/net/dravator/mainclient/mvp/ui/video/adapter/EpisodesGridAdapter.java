/*
 * Draws episodes as grid cells that show only the episode number. The selected episode gets a
 * highlight colour and a playing mask. Blank placeholder items are drawn as empty cells with no
 * background.
 */
package net.dravator.mainclient.mvp.ui.video.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.ui.widget.SquareTextView;

public class EpisodesGridAdapter extends EpisodesAdapter {

    public EpisodesGridAdapter(String selectedId) {
        super(R.layout.item_episodes_grid);
        this.selectedId = selectedId;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, NewsEntity newsEntity) {
        SquareTextView tvName = helper.getView(R.id.tv_name);
        // The first time a recycled cell is bound, its original background is stored in a tag. A
        // blank item clears the background, so this stored copy is needed to restore it when the
        // view is later reused for a real episode.
        if (tvName.getTag(R.id.tv_name) == null) {
            tvName.setTag(R.id.tv_name, tvName.getBackground());
        }
        View viewPlayingMask = helper.getView(R.id.view_playing_mask);
        ImageView ivMaskPlaying = helper.getView(R.id.iv_mask_playing);
        tvName.setText(newsEntity.getSort() + "");

        ImageLoader.with(getContext())
                .load(R.mipmap.ic_short_play_grid_playing_gif)
                .into(ivMaskPlaying);

        // Returns before the id check, so blank items never need an id. The playing gif has
        // already been loaded, but its mask is hidden.
        if (newsEntity.isBlankData()) {
            tvName.setText("");
            tvName.setBackgroundResource(0);
            viewPlayingMask.setVisibility(View.GONE);
            return;
        }

        tvName.setBackground((Drawable) tvName.getTag(R.id.tv_name));

        // Non-blank items must have a non-null id, since equals is called on it directly.
        if (newsEntity.getId().equals(selectedId)) {
            tvName.setTextColor(getContext().getResources().getColor(R.color.episode_grid_selected_color));
            viewPlayingMask.setVisibility(View.VISIBLE);
        } else {
            tvName.setTextColor(getContext().getResources().getColor(R.color.white));
            viewPlayingMask.setVisibility(View.GONE);
        }
    }
}
