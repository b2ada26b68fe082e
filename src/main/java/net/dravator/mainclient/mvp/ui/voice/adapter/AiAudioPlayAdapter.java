/*
 * Binds AudioItem titles for one audio special and marks the row that is now playing. A row counts
 * as current only when its id equals currentPlayId and the player's current music is an AudioItem
 * whose special id equals currentSpecialId. Callers set the special id and then call
 * refreshCurrentListPlayStatus when playback changes, which redraws every row.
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

public class AiAudioPlayAdapter extends BaseQuickAdapter<AudioItem, BaseViewHolder> {

    /**
     * Both tracked ids start at this value, so no row is marked until a caller sets them.
     */
    public static final long NO_ID = -1L;
    private long currentPlayId = NO_ID;
    private long currentSpecialId = NO_ID;

    public AiAudioPlayAdapter() {
        super(R.layout.list_item_ai_audio_program);
    }

    public long getCurrentPlayId() {
        return currentPlayId;
    }

    public long getCurrentSpecialId() {
        return currentSpecialId;
    }

    /**
     * This setter does not redraw; rows change only after refreshCurrentListPlayStatus or another
     * notify.
     */
    public void setCurrentSpecialId(long currentSpecialId) {
        this.currentSpecialId = currentSpecialId;
    }

    private boolean isPlayingSpecial() {
        // The instanceof check is also false for null, so nothing playing means no row of this
        // special is marked.
        if (!(MusicPlayerController.getCurrentMusic() instanceof AudioItem)) {
            return false;
        }
        return ((AudioItem) MusicPlayerController.getCurrentMusic()).getSpecialID() == currentSpecialId;
    }

    public void refreshCurrentListPlayStatus(long playId) {
        currentPlayId = playId;
        // A full redraw is needed because the row that was marked before must also be reset.
        notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder holder, AudioItem item) {
        TextView tvVoiceProgramInfo = holder.getView(R.id.tv_voice_program_info);
        ImageView ivPlayState = holder.getView(R.id.iv_play_state);
        ImageView ivPlay = holder.getView(R.id.iv_play);
        // Every row loads the animated indicator; only its visibility decides whether it shows.
        ImageLoader.with(getContext()).load(R.mipmap.ic_state_playing_gif).into(ivPlayState);

        tvVoiceProgramInfo.setText(item.getTitle());
        // Both checks must pass. For example, with currentPlayId 5, item id 5 and currentSpecialId
        // 7, the row stays plain if the player is on special 9.
        if (currentPlayId == item.getId() && isPlayingSpecial()) {
            if (MusicPlayerController.isPlaying()) {
                ivPlayState.setVisibility(View.VISIBLE);
                ivPlay.setImageResource(R.mipmap.ic_audio_topics_playing);
            } else {
                ivPlayState.setVisibility(View.GONE);
                ivPlay.setImageResource(R.mipmap.ic_audio_topics_play);
            }
            tvVoiceProgramInfo.setTextColor(ContextCompat.getColor(getContext(), R.color.main_app_color));
        } else {
            tvVoiceProgramInfo.setTextColor(ContextCompat.getColor(getContext(), R.color.black_common_color));

            ivPlayState.setVisibility(View.GONE);
            ivPlay.setImageResource(R.mipmap.ic_audio_topics_play);
        }
    }
}
