/*
 * Shows film columns as a vertical list of sections, each with a title and a nested horizontal
 * list of videos. One selection, made of a video id and a column id, is stored here and passed to
 * every nested adapter each time a section is bound. Taps in a nested list come back out through
 * VideoClickListener together with that section's column id. Each row view creates its nested
 * adapter, layout manager and click handler once, then reuses them when the row is recycled for
 * another section.
 */
package net.dravator.mainclient.mvp.ui.video.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Collections;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.video.FilmColumnEntity;

public class FilmColumnSectionAdapter extends BaseQuickAdapter<FilmColumnEntity, BaseViewHolder> {

    public interface VideoClickListener {
        void onItemClick(NewsEntity newsEntity, long columnId);
    }

    /**
     * Called once for each nested RecyclerView, when it first gets its adapter, so the caller can
     * add its own setup.
     */
    public interface RecyclerBindListener {
        void onBind(RecyclerView recyclerView);
    }

    private final VideoClickListener videoClickListener;
    private final RecyclerBindListener recyclerBindListener;
    private String selectedId;
    /**
     * A video is highlighted only in the section whose column id matches this value. The same
     * video listed in two columns therefore lights up only once.
     */
    private long selectedColumnId;

    public FilmColumnSectionAdapter(VideoClickListener videoClickListener, RecyclerBindListener recyclerBindListener) {
        super(R.layout.item_film_column_section);
        this.videoClickListener = videoClickListener;
        this.recyclerBindListener = recyclerBindListener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, FilmColumnEntity item) {
        TextView tvSectionTitle = helper.getView(R.id.tv_section_title);
        RecyclerView rvSectionVideos = helper.getView(R.id.rv_section_videos);
        View viewSectionDivider = helper.getView(R.id.view_section_divider);
        tvSectionTitle.setText(item == null || TextUtils.isEmpty(item.getColumnName()) ? "" : item.getColumnName());
        // The divider is hidden on the last row. For example, with 4 sections, position 3 hides
        // it. The check runs only when a row is bound.
        viewSectionDivider.setVisibility(helper.getLayoutPosition() == getItemCount() - 1 ? View.GONE : View.VISIBLE);

        FilmColumnVideoAdapter videoAdapter;
        RecyclerView.Adapter<?> adapter = rvSectionVideos.getAdapter();
        // A recycled row already has its adapter, so setup and the bind callback run only for a
        // freshly inflated row.
        if (adapter instanceof FilmColumnVideoAdapter) {
            videoAdapter = (FilmColumnVideoAdapter) adapter;
        } else {
            rvSectionVideos.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
            rvSectionVideos.setNestedScrollingEnabled(false);
            videoAdapter = new FilmColumnVideoAdapter();
            rvSectionVideos.setAdapter(videoAdapter);
            FilmColumnVideoAdapter clickAdapter = videoAdapter;
            // The handler reads the column id from the nested adapter at tap time, so it follows
            // whichever section the recycled row currently shows.
            videoAdapter.setOnItemClickListener((adapter1, view, position) -> onVideoItemClick(clickAdapter, position));

            if (recyclerBindListener != null) {
                recyclerBindListener.onBind(rvSectionVideos);
            }
        }

        // A null section passes column id 0. The selection is set before the list, so the new
        // items are drawn against the current selection.
        videoAdapter.setVideoSelection(selectedId, selectedColumnId, item == null ? 0 : item.getColumnId());
        // A null section or a null video list shows an empty row instead of failing.
        videoAdapter.setList(item == null || item.getVideoList() == null ? Collections.emptyList() : item.getVideoList());
    }

    /**
     * Rebinds every section, which pushes the new selection into each nested adapter.
     */
    public void setSelection(String selectedId, long selectedColumnId) {
        this.selectedId = selectedId;
        this.selectedColumnId = selectedColumnId;
        notifyDataSetChanged();
    }

    /**
     * Does nothing when the position has no item or no listener was given. Reports the column id
     * the nested adapter got on its row's last bind, so a null section reports 0.
     */
    private void onVideoItemClick(FilmColumnVideoAdapter clickAdapter, int position) {
        NewsEntity newsEntity = clickAdapter.getItem(position);
        if (newsEntity == null || videoClickListener == null) {
            return;
        }

        videoClickListener.onItemClick(newsEntity, clickAdapter.getColumnId());
    }
}
