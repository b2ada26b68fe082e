/*
 * Binds Music entries of the play queue to rows showing the track name, a playing indicator, and
 * either a lock icon or a delete icon depending on the delete mode. Delete taps go through
 * onDeleteClicked to the optional OnQueueDeleteListener with the row's position; the adapter does
 * not remove the item itself. Playing state is read from each item and from MusicPlayerController
 * at bind time, so rows change only when the adapter is refreshed.
 */
package net.dravator.mainclient.mvp.ui.book.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.tools.music.entity.Music;
import net.dravator.mainclient.mvp.tools.music.play.MusicPlayerController;

/**
 * 语音个数播放列表适配器
 */
public class BookPlayQueueAdapter extends BaseQuickAdapter<Music, BaseViewHolder> {

    private boolean showDelete = false;
    private OnQueueDeleteListener listener;

    public BookPlayQueueAdapter(boolean showDelete) {
        super(R.layout.list_item_book_play_queue);
        this.showDelete = showDelete;
    }

    @Override
    protected void convert(BaseViewHolder helper, Music item) {
        // The delete callback reports this bind-time position, which stays accurate only until
        // rows shift without being rebound.
        int position = helper.getLayoutPosition();

        TextView tvMusicName = helper.getView(R.id.tv_music_name);
        ImageView ivStatePlaying = helper.getView(R.id.iv_state_playing);
        ImageView ivMusicLock = helper.getView(R.id.iv_music_lock);
        ImageView ivMusicDelete = helper.getView(R.id.iv_music_delete);

        ivMusicDelete.setOnClickListener(v -> onDeleteClicked(position, v));

        // Colour priority: tracks played before are grey and others black, and the current track
        // overrides either with the app colour below.
        if (item.isPlayHistory()) {
            tvMusicName.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_common_color));
        } else {
            tvMusicName.setTextColor(ContextCompat.getColor(getContext(), R.color.black_common_color));
        }

        // The indicator shows only when this item is the current track and the player is actually
        // playing; a paused current track keeps the app colour but loses the indicator.
        if (item.playing()) {
            // 当前播放歌曲
            if (MusicPlayerController.isPlaying()) {
                // 处于播放状态
                ivStatePlaying.setVisibility(View.VISIBLE);
            } else {
                ivStatePlaying.setVisibility(View.GONE);
            }
            tvMusicName.setTextColor(ContextCompat.getColor(getContext(), R.color.main_app_color));
        } else {
            ivStatePlaying.setVisibility(View.GONE);
        }

        if (showDelete) {
            // 显示可删除图标
            ivMusicDelete.setVisibility(View.VISIBLE);
            ivMusicLock.setVisibility(View.GONE);

            // In delete mode a queue of exactly one track hides its delete icon, so the last track
            // cannot be removed from the list.
            if (getData() != null && getData().size() == 1) {
                ivMusicDelete.setVisibility(View.GONE);
            } else {
                ivMusicDelete.setVisibility(View.VISIBLE);
            }
        } else {
            // 不显示可删除图标
            ivMusicDelete.setVisibility(View.GONE);
            ivMusicLock.setVisibility(View.VISIBLE);
        }

        // Outside delete mode the lock visibility set above is replaced by the item's own lock
        // flag.
        if (!showDelete) {
            if (item.isLock()) {
                // 分为有锁和无锁
                ivMusicLock.setVisibility(View.VISIBLE);
            } else {
                ivMusicLock.setVisibility(View.GONE);
            }
        }
        // The animated indicator image is loaded on every bind, even when the indicator is hidden.
        ImageLoader.with(getContext()).load(R.mipmap.ic_state_playing_gif).into(ivStatePlaying);
        tvMusicName.setText(item.getMusicName());
    }

    /**
     * The clicked view is not used, and the tap does nothing when no listener is set.
     */
    private void onDeleteClicked(int position, View view) {
        if (listener != null) {
            listener.onDelete(position);
        }
    }

    public boolean isShowDelete() {
        return showDelete;
    }

    /**
     * Changing the mode does not redraw rows; existing rows switch only after the adapter is
     * notified.
     */
    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
    }

    public void setListener(OnQueueDeleteListener listener) {
        this.listener = listener;
    }

    public OnQueueDeleteListener getListener() {
        return listener;
    }

    /**
     * Receives the adapter position of the row whose delete icon was tapped.
     */
    public interface OnQueueDeleteListener {
        void onDelete(int position);
    }
}
