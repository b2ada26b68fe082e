/*
 * Dialog for choosing the live playback mode: never, Wi-Fi only or all networks, coded 1, 0 and 2.
 * Each show reads the current mode through AppCacheUtils and highlights it. A tap highlights the
 * choice, stores its code under "livePlayModeKey" with SpUtils, tells the optional listener and
 * dismisses.
 */
package net.dravator.mainclient.mvp.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dravator.xinhuasdk.utils.SpUtils;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;

/**
 * 设置播放模式的弹框
 */
public class PlayModeDialog extends Dialog implements View.OnClickListener {
    /**
     * 页面控件
     */
    private Context context;
    private TextView neverText, wifiOnlyText, allNetworkText;
    private PlayModeListener listener;

    public PlayModeDialog(@NonNull Context context) {
        this(context, R.style.selectorDialog);
    }

    public PlayModeDialog(@NonNull Context context, int theme) {
        super(context, theme);
        this.context = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_select_playmode, null);
        neverText = view.findViewById(R.id.tv_modeNever);
        wifiOnlyText = view.findViewById(R.id.tv_modeOnlyWifi);
        allNetworkText = view.findViewById(R.id.tv_allNetwork);

        neverText.setOnClickListener(this);
        wifiOnlyText.setOnClickListener(this);
        allNetworkText.setOnClickListener(this);

        setContentView(view);

        wifiOnlyText.setText(R.string.play_mode_onlywifi);
    }

    private void highlightMode(int selectedMode) {
        // All three labels are reset to the plain color first, so only one option is highlighted
        // after each call.
        neverText.setTextColor(context.getResources().getColor(R.color.black_common_color));
        wifiOnlyText.setTextColor(context.getResources().getColor(R.color.black_common_color));
        allNetworkText.setTextColor(context.getResources().getColor(R.color.black_common_color));

        if (selectedMode == 0) {  //only Wifi
            wifiOnlyText.setTextColor(context.getResources().getColor(R.color.suggest_hint));
        } else if (selectedMode == 1) { //Never
            neverText.setTextColor(context.getResources().getColor(R.color.suggest_hint));
        } else if (selectedMode == 2) { //All Network
            allNetworkText.setTextColor(context.getResources().getColor(R.color.suggest_hint));
        } else {
            wifiOnlyText.setTextColor(context.getResources().getColor(R.color.suggest_hint));
        }
    }

    public PlayModeListener getListener() {
        return listener;
    }

    public void setListener(PlayModeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.tv_modeNever:
                highlightMode(1);
                // Each case runs the same sequence: highlight, store, notify, dismiss. The three
                // cases differ only in the code they use.
                SpUtils.putInt(context, "livePlayModeKey", 1);

                if (listener != null) {
                    listener.onModeSelected(1);
                };
                this.dismiss();

                break;
            case R.id.tv_modeOnlyWifi:
                highlightMode(0);
                SpUtils.putInt(context, "livePlayModeKey", 0);
                if (listener != null) {
                    listener.onModeSelected(0);
                }
                this.dismiss();
                break;
            case R.id.tv_allNetwork:
                highlightMode(2);
                SpUtils.putInt(context, "livePlayModeKey", 2);

                if (listener != null) {
                    listener.onModeSelected(2);
                }
                this.dismiss();

                break;
        }
    }

    @Override
    public void show() {
        // The mode is read on every show, not once at construction, so a reopened dialog reflects
        // the current stored mode.
        int mode = AppCacheUtils.getLivePlayMode(context);
        highlightMode(mode);
        super.show();
    }

    /**
     * 回调
     */
    public interface PlayModeListener {
        /**
         * index is the same code that was stored: 0 for Wi-Fi only, 1 for never, 2 for all
         * networks.
         */
        void onModeSelected(int index);
    }
}
