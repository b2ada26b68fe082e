/*
 * Shows a bottom-anchored dialog listing the options from SleepTimerOption.getOptions(). The
 * constructor builds the window, list and adapter at once, so callers can preselect an option with
 * setSelectedItem and register an OnAlarmItemClickListener before showing it. Tapping a row
 * selects it, passes the option to the listener and closes the dialog. The cancel row only closes
 * it.
 */
package net.dravator.mainclient.mvp.ui.voice.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.utils.DensityUtils;

import app.music.SleepTimerOption;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.ui.voice.adapter.AlarmAdapter;

public class AlarmClockDialog extends Dialog implements OnItemClickListener {
    private LinearLayout cancelLayout;
    private RecyclerView alarmList;
    private AlarmAdapter adapter;

    private OnAlarmItemClickListener listener;

    private Window window;
    private Context context;

    /**
     * Uses the user_my_dialog theme by default.
     */
    public AlarmClockDialog(Context context) {
        this(context, R.style.user_my_dialog);
    }


    public AlarmClockDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        // Runs in the constructor so the adapter exists before setSelectedItem or show are called.
        initView();
    }


    private void initView() {
        window = getWindow();
        // The window sits at the bottom, spans the full width, wraps its content height, and has
        // zero decor padding so it reaches the screen edges.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_anim);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attr = window.getAttributes();
        attr.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attr.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attr);
        // The content must be set before the findViewById calls below, or they find no views.
        window.setContentView(R.layout.layout_dialog_play_alarm_clock);

        alarmList = findViewById(R.id.rv_alarm_item_list);
        cancelLayout = findViewById(R.id.ll_cancel);
        adapter = new AlarmAdapter(SleepTimerOption.getOptions());
        adapter.setOnItemClickListener(this);
        alarmList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Dividers are inset by 15 dp converted to pixels, and one is also drawn under the last
        // row.
        alarmList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                .drawable(R.color.divider_color)
                .sizeResId(R.dimen.size_0_5)
                .margin((int) DensityUtils.dpToPx(context, 15.0F))
                .showLastDivider()
                .build());
        alarmList.setAdapter(adapter);
        // Cancel closes the dialog without telling the listener.
        cancelLayout.setOnClickListener(v -> onCancelClick(v));
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    public OnAlarmItemClickListener getListener() {
        return listener;
    }

    /**
     * Finds the option with lastIndexOf, which compares by equals. An option not in the list
     * yields -1, which is passed to the adapter unchanged. A null option is ignored.
     */
    public void setSelectedItem(SleepTimerOption option) {
        if (null != option && null != adapter) {
            adapter.setSelectedPosition(adapter.getData().lastIndexOf(option));
        }
    }

    public void setListener(OnAlarmItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Order: mark the row, report the chosen option if a listener is set, then close the
        // dialog.
        this.adapter.setSelectedPositionAndNotify(position);
        SleepTimerOption option = (SleepTimerOption) adapter.getItem(position);
        if (null != listener) {
            listener.onAlarmItemClick(option);
        }
        dismiss();
    }

    /**
     * Receives the SleepTimerOption of the tapped row, just before the dialog closes.
     */
    public interface OnAlarmItemClickListener {
        void onAlarmItemClick(SleepTimerOption option);
    }
}
