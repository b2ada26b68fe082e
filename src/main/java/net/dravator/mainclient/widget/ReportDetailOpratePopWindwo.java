/*
 * Shows a popup with reply and report buttons above an anchor view, passing the entity given to
 * setParams to the matching listener method. show acts as a toggle: if the popup is already
 * visible it is only closed and false is returned. Each handled tap closes the popup after the
 * callback.
 */
package net.dravator.mainclient.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import net.dravator.mainclient.R;

public class ReportDetailOpratePopWindwo<T> implements View.OnClickListener {

    private PopupWindow mPopup;
    private Context mContext;
    /**
     * Passed unchanged to reply or report; null if setParams was never called.
     */
    private T entity;
    private ReportDetailOpratePopClick popClick;

    public ReportDetailOpratePopWindwo(Context _context) {
        mContext = _context;
    }

    public void setParams(T _entity) {
        entity = _entity;
    }

    public boolean dismiss() {
        // Returns true only when a visible popup was closed; mPopup is dropped so the next show
        // inflates again.
        boolean res = false;
        if (mPopup != null && mPopup.isShowing()) {
            mPopup.dismiss();
            mPopup = null;
            res = true;
        }
        return res;
    }

    public boolean show(View v) {

        boolean res = false;
        // Toggle step: an open popup is closed and no new one is shown.
        if (!dismiss()) {

            final View layout = LayoutInflater.from(mContext).inflate(R.layout.report_detail_item_oprate_popup_window,
                    null);
            // Both dimensions come fixed from resources, so both buttons always show and the size
            // never changes.
            int width = (int) mContext.getResources().getDimension(R.dimen.report_detail_popwindow_width);
            int height = (int) mContext.getResources().getDimension(R.dimen.report_detail_popwindow_height);

            View reply = (View) layout.findViewById(R.id.rlReplyWrapper);
            reply.setOnClickListener(this);

            View report = (View) layout.findViewById(R.id.rlReportWrapper);
            report.setOnClickListener(this);

            mPopup = new PopupWindow(layout, width, height);
            // Not focusable, so the window underneath keeps key focus; the background together
            // with outside touch lets taps outside dismiss the popup.
            mPopup.setFocusable(false);
            mPopup.setBackgroundDrawable(new BitmapDrawable());
            mPopup.setOutsideTouchable(true);

            int[] location = new int[2];
            v.getLocationOnScreen(location);

            // Centred over the anchor with its bottom at the anchor's top; a 160-wide popup over a
            // 100-wide anchor is offset by (100 - 160) / 2 = -30.
            mPopup.showAtLocation(v, Gravity.NO_GRAVITY, location[0] + (v.getWidth() - width) / 2, location[1] - height);
            res = true;
        }
        return res;

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        case R.id.rlReplyWrapper: {

            // With no listener, a tap just closes the popup.
            if (popClick != null) {
                popClick.reply(entity);
            }
            dismiss();
        }
            break;

        case R.id.rlReportWrapper: {
            if (popClick != null) {
                popClick.report(entity);
            }
            dismiss();
        }
            break;

        default:
            break;
        }
    }

    public void setClickLisener(ReportDetailOpratePopClick _popClick) {
        this.popClick = _popClick;
    }

    public static interface ReportDetailOpratePopClick<T> {
        public void reply(T entity);

        public void report(T entity);

    }

}
