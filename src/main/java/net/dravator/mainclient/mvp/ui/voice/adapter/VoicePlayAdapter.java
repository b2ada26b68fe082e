/*
 * Binds the programs of one audio topic to rows and marks the one being played. A row is
 * highlighted only when its id equals currentPlayId and the player's current track is an AudioItem
 * with the same special id as this adapter. When the player is actively playing, that row also
 * shows the animated state image and the playing icon. Callers set the special id and push the
 * current play id through refreshCurrentListPlayStatus, which rebinds every row.
 */
package net.dravator.mainclient.mvp.ui.voice.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.voice.AudioItem;
import net.dravator.mainclient.mvp.tools.music.play.MusicPlayerController;

public class VoicePlayAdapter extends BaseQuickAdapter<AudioItem, BaseViewHolder> {

    public static final long NO_ID = -1;

    private long currentPlayId = NO_ID;

    /**
     * Identifies the group this list belongs to; left at NO_ID, it only matches tracks whose
     * special id is also -1.
     */
    private long specialId = NO_ID;


    /**
     * False when the current track is null or not an AudioItem; otherwise compares that track's
     * special id with this adapter's.
     */
    private boolean isSpecialPlaying() {
        if (!(MusicPlayerController.getCurrentMusic() instanceof AudioItem)) {
            return false;
        }

        AudioItem audioItem = (AudioItem) MusicPlayerController.getCurrentMusic();
        return audioItem.getSpecialID() == specialId;
    }

    public long getCurrentPlayId() {
        return currentPlayId;
    }

    public long getSpecialId() {
        return specialId;
    }

    public void setSpecialId(long specialId) {
        this.specialId = specialId;
    }

    /**
     * 刷新当前播放状态
     */
    public void refreshCurrentListPlayStatus(long currentPlayId) {
        this.currentPlayId = currentPlayId;
        notifyDataSetChanged();
    }

    public VoicePlayAdapter() {
        super(R.layout.list_item_voice_program);
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void convert(BaseViewHolder helper, AudioItem item) {
        TextView tvTitle = helper.getView(R.id.tv_voice_program_info);
        ImageView ivState = helper.getView(R.id.iv_play_state);
        ImageView ivPlay = helper.getView(R.id.iv_play);
        // The animated image is loaded on every bind and shown or hidden below, so its visibility
        // alone decides whether it appears.
        ImageLoader.with(getContext()).load(R.mipmap.ic_state_playing_gif).into(ivState);
        tvTitle.setText(item.getTitle());


        // Requiring both ids keeps a row from lighting up when a track with the same id is playing
        // from another topic.
        if (currentPlayId == item.getId() && isSpecialPlaying()) {
            if (MusicPlayerController.isPlaying()) {
                ivState.setVisibility(View.VISIBLE);
                ivPlay.setImageResource(R.mipmap.ic_audio_topics_playing);
            } else {
                ivState.setVisibility(View.GONE);
                ivPlay.setImageResource(R.mipmap.ic_audio_topics_play);
            }
            tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.main_app_color));
        } else {
            tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.black_common_color));
            ivState.setVisibility(View.GONE);
            ivPlay.setImageResource(R.mipmap.ic_audio_topics_play);
        }
    }
}
