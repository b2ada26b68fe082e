/*
 * Shows a small popup above an anchor view with a share button and an optional comment button. It
 * hands the entity given to setParams to the listener for whichever button is tapped. show acts as
 * a toggle: called while the popup is visible, it only closes it and returns false. Each handled
 * tap closes the popup after the callback.
 */
package net.dravator.mainclient.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import net.dravator.mainclient.R;

public class GaiLanOpratePopWindwo<T> implements View.OnClickListener {

    private PopupWindow mPopup;
    private Context mContext;
    /**
     * Passed unchanged to the callbacks; null until setParams is called.
     */
    private T entity;
    private GaiLanOpratePopClick popClick;

    public GaiLanOpratePopWindwo(Context _context) {
        mContext = _context;
    }

    public void setParams(T _entity) {
        entity = _entity;
    }

    public boolean dismiss() {
        // Returns true only when a visible popup was closed; mPopup is dropped so the next show
        // builds a fresh one.
        boolean res = false;
        if (mPopup != null && mPopup.isShowing()) {
            mPopup.dismiss();
            mPopup = null;
            res = true;
        }
        return res;
    }

    public boolean show(View v, boolean allcomment, boolean allAsk) {

        boolean res = false;
        // Toggle step: if a popup was open, it is only closed and show returns false.
        if (!dismiss()) {

            final View layout = LayoutInflater.from(mContext).inflate(R.layout.gailan_item_oprate_popup_window, null);
            // The width is counted per button: one unit for share, plus a second unit when comment
            // is shown.
            int per = (int) mContext.getResources().getDimension(R.dimen.gailan_popwindow_width_per);
            int height = (int) mContext.getResources().getDimension(R.dimen.gailan_popwindow_height);
            int width = per;

            View share = (View) layout.findViewById(R.id.rlShareWrapper);
            share.setOnClickListener(this);

            View comment = (View) layout.findViewById(R.id.rlCommentWrapper);
            comment.setOnClickListener(this);

            if (allcomment) {
                width = width + per;
                comment.setVisibility(View.VISIBLE);
            } else {
                comment.setVisibility(View.GONE);
            }

            mPopup = new PopupWindow(layout, width, height);
            // Not focusable, so key focus stays with the window underneath; the background is set
            // together with outside touch so that taps outside the popup dismiss it.
            mPopup.setFocusable(false);
            mPopup.setBackgroundDrawable(new BitmapDrawable());
            mPopup.setOutsideTouchable(true);

            int[] location = new int[2];
            v.getLocationOnScreen(location);

            // Centres the popup over the anchor with its bottom at the anchor's top: an anchor at
            // x 100 and 200 wide with a 120-wide popup gives x = 100 + 40 = 140.
            mPopup.showAtLocation(v, Gravity.NO_GRAVITY, location[0] + (v.getWidth() - width) / 2, location[1] - height);

            res = true;
        }
        return res;

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        case R.id.rlShareWrapper: {

            // With no listener, a tap just closes the popup.
            if (popClick != null) {
                popClick.share(entity);
            }
            dismiss();
        }
            break;

        case R.id.rlCommentWrapper: {
            if (popClick != null) {
                popClick.comment(entity);
            }
            dismiss();
        }
            break;
        case R.id.rlAskWrapper: {
            if (popClick != null) {
                popClick.ask(entity);
            }
            dismiss();
        }
            break;

        default:
            break;
        }
    }

    public void setClickLisener(GaiLanOpratePopClick _popClick) {
        this.popClick = _popClick;
    }

    public static interface GaiLanOpratePopClick<T> {

        public void share(T entity);

        public void comment(T entity);

        public void ask(T entity);

    }

}
