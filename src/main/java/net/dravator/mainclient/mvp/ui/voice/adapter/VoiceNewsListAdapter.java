/*
 * Binds audio news items to rows with a cover, a title, a playing indicator and an
 * add-to-play-queue control. A single currentPlayId, set through refreshCurrentListPlayStatus,
 * decides which row is highlighted. Whether that row shows the animated indicator also depends on
 * the player's global playing state at the moment of binding. Cover taps and add-to-queue taps
 * become item positions, with header rows subtracted, and go to the two optional listeners. Each
 * row's queue control reflects the item's in-queue flag, which the adapter only reads.
 */
package net.dravator.mainclient.mvp.ui.voice.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.voice.AudioItem;
import net.dravator.mainclient.mvp.tools.music.play.MusicPlayerController;

/**
 * 音频新闻list adapter
 */
public class VoiceNewsListAdapter extends BaseQuickAdapter<AudioItem, BaseViewHolder> {
    /**
     * Sentinel for nothing playing: passed to refreshCurrentListPlayStatus, it matches no row as
     * long as no item has id -1.
     */
    public static final long NO_PLAYING_ID = -1;

    private AddPlayQueueListener addPlayQueueListener;
    private CoverClickListener coverClickListener;
    private long currentPlayId = NO_PLAYING_ID;

    public VoiceNewsListAdapter() {
        super(R.layout.item_voice_news);
    }

    /**
     * Forwards the data position to the cover listener; the tap is ignored while none is
     * registered.
     */
    private void onCoverClick(final int position, View view) {
        if (coverClickListener != null) {
            coverClickListener.onItemCoverClick(position);
        }
    }

    /**
     * Forwards the data position to the add-to-queue listener; the tap is ignored while none is
     * registered.
     */
    private void onAddPlayQueueClick(final int position, View view) {
        if (addPlayQueueListener != null) {
            addPlayQueueListener.onAddPlayQueue(position);
        }
    }

    public VoiceNewsListAdapter.AddPlayQueueListener getAddPlayQueueListener() {
        return addPlayQueueListener;
    }

    public VoiceNewsListAdapter.CoverClickListener getCoverClickListener() {
        return coverClickListener;
    }

    public void setAddPlayQueueListener(VoiceNewsListAdapter.AddPlayQueueListener addPlayQueueListener) {
        this.addPlayQueueListener = addPlayQueueListener;
    }

    public void setCoverClickListener(VoiceNewsListAdapter.CoverClickListener coverClickListener) {
        this.coverClickListener = coverClickListener;
    }

    /**
     * 刷新当前播放状态
     */
    public void refreshCurrentListPlayStatus(long currentPlayId) {
        // Rebinds every row, since both the row highlighted before and the newly playing one must
        // change.
        this.currentPlayId = currentPlayId;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, AudioItem item) {
        // Layout position counts header views, so subtracting them gives the index into getData();
        // e.g. with one header, the third row on screen (layout position 2) is item 1.
        final int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        TextView title = helper.getView(R.id.title);
        TextView addPlayQueueTV = helper.getView(R.id.tv_audio_add_play_queue);
        ImageView addPlayQueueTag = helper.getView(R.id.iv_add_play_queue_tag);
        ImageView coverIV = helper.getView(R.id.cover);
        ImageView playIV = helper.getView(R.id.play);
        LinearLayout rlAddPlayList = helper.getView(R.id.rl_add_play_list);
        // The lambda captures the position computed at this bind, which is only renewed when the
        // row is bound again.
        coverIV.setOnClickListener(v -> onCoverClick(position, v));
        // Reset to hidden on each bind so a recycled row does not keep the indicator of another
        // item.
        playIV.setVisibility(View.INVISIBLE);
        // When the matching item is paused, the static listen icon is loaded but left invisible;
        // only playing makes the indicator show.
        if (currentPlayId == item.getId()) {
            if (MusicPlayerController.isPlaying()) {
                playIV.setVisibility(View.VISIBLE);
                ImageLoader.with(getContext()).load(R.mipmap.voice_bar_state_play_gif).into(playIV);
            } else {
                ImageLoader.with(getContext()).load(R.mipmap.ic_voice_listen).into(playIV);
            }
            title.setTextColor((ContextCompat.getColor(getContext(), R.color.main_app_color)));
        } else {
            title.setTextColor((ContextCompat.getColor(getContext(), R.color.black_common_color)));
            ImageLoader.with(getContext()).load(R.mipmap.ic_voice_listen).into(playIV);
        }
        rlAddPlayList.setOnClickListener(v -> onAddPlayQueueClick(position, v));

        // A queued item gets a disabled control, so its add listener cannot fire until the flag
        // changes and the row is rebound.
        if (item.isInPlayQueue()) {
            rlAddPlayList.setEnabled(false);
            addPlayQueueTag.setVisibility(View.GONE);
            addPlayQueueTV.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_light_color));
            addPlayQueueTV.setText(getContext().getString(R.string.already_add_play_queue));

        } else {
            rlAddPlayList.setEnabled(true);
            addPlayQueueTag.setVisibility(View.VISIBLE);
            addPlayQueueTV.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_dark_color));
            addPlayQueueTV.setText(getContext().getString(R.string.action_add_play_queue));
        }
        title.setText(item.getTitle());
        // The placeholder shows until the item's image loads.
        ImageLoader.with(getContext())
                .placeholder(R.drawable.bg_common_default_small_4_3)
                .load(item.getItemImage())
                .into(coverIV);
    }
    //========================================Listener========================================//

    /**
     * 添加到播放队列执行监听器
     */
    public interface AddPlayQueueListener {

        /**
         * Receives the item's index in the data list, headers excluded.
         */
        void onAddPlayQueue(int adapterPosition);
    }

    /**
     * 点击图片执行监听器
     */
    public interface CoverClickListener {

        /**
         * Receives the item's index in the data list, headers excluded.
         */
        void onItemCoverClick(int adapterPosition);
    }
}
