/*
 * Lists playback speed options by label and marks one row as selected by its layout position, with
 * a check image and the app colour. It reuses the alarm dialog's text view id inside its own row
 * layout. The selection defaults to 0, so the first row is marked until a caller changes it.
 */
package net.dravator.mainclient.mvp.ui.voice.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.music.PlaybackSpeedOption;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import net.dravator.mainclient.R;

/**
 * description ：倍速适配器
 */
public class PlaySpeedAdapter extends BaseQuickAdapter<PlaybackSpeedOption, BaseViewHolder> {

    /**
     * Defaults to 0, which marks the first speed until a caller sets another one.
     */
    private int selectedPos;

    public PlaySpeedAdapter() {
        super(R.layout.list_item_dialog_play_speed);
    }

    public PlaySpeedAdapter(List<PlaybackSpeedOption> list) {
        super(R.layout.list_item_dialog_play_speed, list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PlaybackSpeedOption playbackSpeedOption) {
        // The selection is matched by layout position, not by comparing the option objects.
        int position = baseViewHolder.getLayoutPosition();
        TextView tvListItemAlarm = baseViewHolder.getView(R.id.tv_list_item_alarm);
        ImageView imageView = baseViewHolder.getView(R.id.iv_select_tag);
        tvListItemAlarm.setText(playbackSpeedOption.getLabel());
        // One row gets the check and the highlight; every other row is reset, because recycled
        // views keep their old state.
        if (position == selectedPos) {
            imageView.setVisibility(View.VISIBLE);
            tvListItemAlarm.setTextColor(ContextCompat.getColor(getContext(), R.color.main_app_color));
        } else {
            imageView.setVisibility(View.GONE);
            tvListItemAlarm.setTextColor(ContextCompat.getColor(getContext(), R.color.black_common_color));
        }
    }

    public int getSelectedPos() {
        return selectedPos;
    }

    /**
     * This does not redraw; call setSelectedPosAndNotify when the mark must move on screen at
     * once.
     */
    public void setSelectedPos(int selectedPos) {
        this.selectedPos = selectedPos;
    }

    public void setSelectedPosAndNotify(int selectedPos) {
        this.selectedPos = selectedPos;
        // A full redraw clears the previous mark and shows the new one.
        notifyDataSetChanged();
    }
}
