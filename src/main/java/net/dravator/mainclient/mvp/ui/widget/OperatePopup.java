/*
 * Shows a small reply/report popup centered above an anchor view and forwards the tapped choice,
 * with the item given to setData, to an OperateListener. show works as a toggle: when a popup is
 * already showing, it closes that popup instead of opening a new one. Each choice closes the popup
 * after its callback, and clearing the field on dismissal makes the next show build a fresh
 * window.
 */
package net.dravator.mainclient.mvp.ui.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import net.dravator.mainclient.R;

public class OperatePopup<T> implements View.OnClickListener {

    public interface OperateListener<T> {
        void reply(T data);

        void report(T data);
    }

    private Context context;

    private PopupWindow popupWindow;

    private OperateListener listener;

    private T data;

    public OperatePopup(Context context) {
        this.context = context;
    }


    public boolean dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
            return true;
        }
        return false;
    }

    public void setListener(OperateListener listener) {
        this.listener = listener;
    }

    public void setData(T data) {
        this.data = data;
    }

    public boolean show(View anchorView) {
        // A second tap on the anchor while the popup is open only closes it and returns false.
        if (dismissPopup()) {
            return false;
        }

        View contentView = LayoutInflater.from(context).inflate(R.layout.report_detail_item_oprate_popup_window, null);

        int width = (int) context.getResources().getDimension(R.dimen.report_detail_popwindow_width);
        int height = (int) context.getResources().getDimension(R.dimen.report_detail_popwindow_height);

        contentView.findViewById(R.id.rlReplyWrapper).setOnClickListener(this);
        contentView.findViewById(R.id.rlReportWrapper).setOnClickListener(this);

        popupWindow = new PopupWindow(contentView, width, height);

        popupWindow.setFocusable(false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // An outside touch closes the window but leaves the field set and not showing, so
        // dismissPopup returns false and the next show still builds a new popup.
        popupWindow.setOutsideTouchable(true);

        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);

        // The popup is centered horizontally on the anchor and sits just above it: an anchor at x
        // 100 with width 200 and a popup width of 120 gives x 140, and y is the anchor's top minus
        // the popup height.
        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY,
                location[0] + (anchorView.getWidth() - width) / 2 ,
                location[1] - height
        );
        return true;
    }


    @Override
    public void onClick(View v) {
        // Clicks from views other than the two wrappers are ignored, and data is passed as last
        // set, possibly null.
        switch (v.getId()) {
            case R.id.rlReplyWrapper:
                if (listener != null) {
                    listener.reply(data);
                }
                dismissPopup();
                break;
            case R.id.rlReportWrapper:
                if (listener != null) {
                    listener.report(data);
                }
                dismissPopup();
                break;
        }
    }
}
