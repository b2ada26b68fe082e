/*
 * A two-button confirmation dialog with a title, an optional message and an optional cancel
 * button, built from a fixed layout in the constructor. Callers fill it through setTexts, setStyle
 * and setTextColors and register a NetWarnListener. Either button calls the matching listener
 * method and then dismisses. show() first asks DensityUtils for the network state and only
 * displays the dialog for states other than 0 and 1.
 */
package net.dravator.mainclient.mvp.ui.video.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.utils.HToast;

import net.dravator.mainclient.R;

public class NetWarnDialog extends Dialog {

    /**
     * WARNING turns the title red in setStyle, and REMIND uses the fixed #323232 color.
     */
    public static enum WarnType{
        WARNING,REMIND
    }

    public interface NetWarnListener{
        public void onConfirm();
        public void onCancel();
    }

    private WarnType warnType = WarnType.REMIND;
    private TextView titleView;
    private TextView cancelView;
    private TextView confirmView;
    private TextView contentView;
    private NetWarnListener warnListener;
    private Context context;
    private View lineBottomView;
    private EditText inputView;

    public NetWarnDialog(Context context) {
        this(context, R.style.dialogNickName);
    }

    public NetWarnDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.context = context;
        initViews();
    }

    private void initViews() {
        Window window = getWindow();
        // The content view is set here in the constructor, before the lookups below that search
        // it. Every setter can therefore be called right after construction, before show().
        window.setContentView(R.layout.dig_video_play_net_warm);
        titleView = window.findViewById(R.id.tvTitle);
        cancelView = window.findViewById(R.id.cancelTV);
        confirmView = window.findViewById(R.id.sureTV);
        contentView = window.findViewById(R.id.tvContent);
        lineBottomView = window.findViewById(R.id.lineBottom);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(warnListener != null){
                    warnListener.onCancel();
                }
                // The listener runs before dismiss, and the dialog is dismissed even when no
                // listener is set.
                dismiss();
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(warnListener != null){
                    warnListener.onConfirm();
                }
                dismiss();
            }
        });
    }

    public NetWarnListener getWarnListener() {
        return warnListener;
    }

    public void setWarnListener(NetWarnListener warnListener) {
        this.warnListener = warnListener;
    }

    public void setTextColors(int confirmResId, int cancelResId, int titleResId, int contentResId) {
        // Resource lookups can throw, for example for an unknown color id. The catch keeps the
        // dialog usable, but colors set before the failing lookup stay applied. A bad cancelResId
        // therefore leaves the confirm color changed and the title and content colors unchanged.
        try {
            confirmView.setTextColor(context.getResources().getColor(confirmResId));
            cancelView.setTextColor(context.getResources().getColor(cancelResId));
            titleView.setTextColor(context.getResources().getColor(titleResId));
            contentView.setTextColor(context.getResources().getColor(contentResId));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setStyle(WarnType warnType, boolean cancel, boolean isTitleVisible) {
        this.warnType = warnType;
        titleView.setTextColor(warnType == WarnType.WARNING ? Color.RED : Color.parseColor("#323232"));
        cancelView.setVisibility(cancel ? View.VISIBLE : View.GONE);
        // lineBottom is shown and hidden together with the cancel button.
        lineBottomView.setVisibility(cancel ? View.VISIBLE : View.GONE);
        titleView.setVisibility(isTitleVisible ? View.VISIBLE : View.GONE);
    }

    public void setTexts(String title, String content, String confirmText, String cancelText) {
        // A null title or button text becomes an empty string rather than being passed to setText.
        titleView.setText(title == null ? "" : title);
        // Empty or null content hides the content view. Non-empty content makes it visible again.
        if (content == null || content.equals("")) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setText(content);
            contentView.setVisibility(View.VISIBLE);
        }
        cancelView.setText(cancelText == null ? "" : cancelText);
        confirmView.setText(confirmText == null ? "" : confirmText);
    }

    @Override
    public void show() {
        // State 0 shows a toast and no dialog. State 1 skips the dialog and calls onConfirm
        // directly, as if the user had confirmed. Any other state shows the dialog. With state 1
        // and no listener set, nothing happens.
        int netState = DensityUtils.getNetworkState(context);
        if(netState == 0){
            HToast.show("亲，暂无可用网络");
        }else if(netState == 1){
            if(warnListener != null){
                warnListener.onConfirm();
            }
        }else{
            super.show();
        }
    }

}
