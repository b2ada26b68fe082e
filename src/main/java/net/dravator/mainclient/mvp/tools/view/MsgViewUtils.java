/*
 * Sizes the red-badge MsgView used on tabs: either a fixed square, or a layout chosen from an
 * unread count. Both methods rewrite RelativeLayout params, so the badge's parent must be a
 * RelativeLayout.
 */
package net.dravator.mainclient.mvp.tools.view;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.flyco.tablayout.widget.MsgView;

public class MsgViewUtils {
    /**
     * Makes the badge a square of nSize pixels; a null badge is ignored.
     */
    public static void setMsgSize(MsgView msg, int nSize) {
        if (msg != null) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) msg.getLayoutParams();
            lp.width = nSize;
            lp.height = lp.width;
            msg.setLayoutParams(lp);
        }
    }

    /**
     * 显示未读数，num<=0时显示圆点
     *
     * @param msg
     * @param num
     */
    public static void setMsgCount(MsgView msg, int num) {
        if (msg != null) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) msg.getLayoutParams();
            DisplayMetrics dm = msg.getResources().getDisplayMetrics();
            // Always made visible, even for a count of zero, which shows as a dot.
            msg.setVisibility(View.VISIBLE);

            if (num <= 0) {//圆点,设置默认宽高
                msg.setStrokeWidth(0);
                msg.setText("");
                // An 8 dp dot, for example 24 px at density 3, with no stroke and no text.
                lp.width = (int) (8 * dm.density);
                lp.height = (int) (8 * dm.density);
                msg.setLayoutParams(lp);
            } else {
                // Every count shares an 18 dp height; only the width and text differ.
                lp.height = (int) (18 * dm.density);
                if (num > 0 && num < 10) {//圆
                    // A single digit fits a square 18 dp circle.
                    lp.width = (int) (18 * dm.density);
                    msg.setText("" + num);
                } else if (num > 9 && num < 100) {//胶囊
                    // Two digits widen to wrap the text, with 6 dp of padding on each side.
                    lp.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                    msg.setPadding((int) (6 * dm.density), 0, (int) (6 * dm.density), 0);
                    msg.setText(num + "");
                } else {//数字超过两位,显示99+
                    lp.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                    msg.setPadding((int) (6 * dm.density), 0, (int) (6 * dm.density), 0);
                    // Counts of 100 or more all read "99+" with the capsule layout.
                    msg.setText("99+");
                }
                msg.setLayoutParams(lp);
            }
        }
    }

    public static void applyImageState(ImageView image, int viewState){

    }
}
