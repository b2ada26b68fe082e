/*
 * Shows a bottom-anchored dialog listing the options from PlaybackSpeedOption.getOptions(). The
 * constructor builds the window, list and adapter at once, so setSelectedSpeed and setListener can
 * be called before the dialog is shown. Tapping a row marks it selected, passes the
 * PlaybackSpeedOption to the listener and closes the dialog. The cancel row only closes it.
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

import app.music.PlaybackSpeedOption;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.ui.voice.adapter.PlaySpeedAdapter;

public class PlaySpeedDialog extends Dialog implements OnItemClickListener {
    private LinearLayout cancelLayout;
    private RecyclerView speedList;
    private PlaySpeedAdapter adapter;

    private OnSpeedItemClickListener listener;

    private Window window;
    private Context context;

    /**
     * Uses the user_my_dialog theme by default.
     */
    public PlaySpeedDialog(Context context) {
        this(context, R.style.user_my_dialog);
    }


    public PlaySpeedDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        // Runs in the constructor so the adapter exists before setSelectedSpeed or show are
        // called.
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
        window.setContentView(R.layout.layout_dialog_play_speed);

        speedList = findViewById(R.id.rv_play_speed_item_list);
        cancelLayout = findViewById(R.id.ll_cancel);
        adapter = new PlaySpeedAdapter(PlaybackSpeedOption.getOptions());
        adapter.setOnItemClickListener(this);
        speedList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Dividers are inset by 15 dp converted to pixels, and one is also drawn under the last
        // row.
        speedList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                .drawable(R.color.divider_color)
                .sizeResId(R.dimen.size_0_5)
                .margin((int) DensityUtils.dpToPx(context, 15.0F))
                .showLastDivider()
                .build());
        speedList.setAdapter(adapter);
        // Cancel closes the dialog without telling the listener.
        cancelLayout.setOnClickListener(v -> onCancelClick(v));
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    public OnSpeedItemClickListener getListener() {
        return listener;
    }

    /**
     * Finds the option with indexOf, the first match by equals. An unknown option passes -1 to the
     * adapter. A null option is ignored.
     */
    public void setSelectedSpeed(PlaybackSpeedOption speedOption) {
        if (null != speedOption && null != adapter) {
            adapter.setSelectedPos(adapter.getData().indexOf(speedOption));
        }
    }

    public void setListener(OnSpeedItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Order: mark the row, report the chosen speed if a listener is set, then close the
        // dialog.
        this.adapter.setSelectedPosAndNotify(position);
        PlaybackSpeedOption speedOption = (PlaybackSpeedOption) adapter.getItem(position);
        if (null != listener) {
            listener.onSpeedItemClick(speedOption);
        }
        dismiss();
    }

    /**
     * Receives the speed option of the tapped row, just before the dialog closes.
     */
    public interface OnSpeedItemClickListener {
        void onSpeedItemClick(PlaybackSpeedOption option);
    }

}
