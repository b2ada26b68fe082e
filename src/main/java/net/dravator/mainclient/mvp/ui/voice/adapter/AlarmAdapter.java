/*
 * Lists sleep timer options by label and marks one row as selected by its layout position, using a
 * check image and the app colour. The selection starts at 0, so the first row is marked until a
 * caller changes it.
 */
package net.dravator.mainclient.mvp.ui.voice.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.music.SleepTimerOption;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import net.dravator.mainclient.R;

/**
 * description ：闹钟适配器
 * <p>
 */
public class AlarmAdapter extends BaseQuickAdapter<SleepTimerOption, BaseViewHolder> {

    /**
     * Defaults to 0, which marks the first option before any selection is made.
     */
    private int selectedPosition;

    public AlarmAdapter() {
        super(R.layout.list_item_dialog_alarm);
    }

    public AlarmAdapter(List<SleepTimerOption> list) {
        super(R.layout.list_item_dialog_alarm, list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SleepTimerOption sleepTimerOption) {
        // The layout position is compared with selectedPosition, so the selection follows a row's
        // place in the list and not a particular option object.
        int position = baseViewHolder.getLayoutPosition();
        TextView tvListItemAlarm = baseViewHolder.getView(R.id.tv_list_item_alarm);
        ImageView imageView = baseViewHolder.getView(R.id.iv_select_tag);
        tvListItemAlarm.setText(sleepTimerOption.getLabel());
        // Only one row matches; every other row has its check hidden and its colour reset, because
        // recycled views keep their old state.
        if (position == selectedPosition) {
            imageView.setVisibility(View.VISIBLE);
            tvListItemAlarm.setTextColor(ContextCompat.getColor(getContext(), R.color.main_app_color));
        } else {
            imageView.setVisibility(View.GONE);
            tvListItemAlarm.setTextColor(ContextCompat.getColor(getContext(), R.color.black_common_color));
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * This setter does not redraw; use setSelectedPositionAndNotify when the change must show at
     * once.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setSelectedPositionAndNotify(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // A full redraw clears the old mark and draws the new one in a single pass.
        notifyDataSetChanged();
    }
}
