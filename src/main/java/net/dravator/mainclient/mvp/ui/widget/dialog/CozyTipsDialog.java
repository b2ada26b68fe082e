/*
 * Tips dialog built on BaseAlertDialog. It supplies its own layout, caps the content text at 55%
 * of the screen height with scrolling inside the text, and calls an optional close listener after
 * dismiss.
 */
package net.dravator.mainclient.mvp.ui.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;

import net.dravator.mainclient.R;

public class CozyTipsDialog extends BaseAlertDialog {

    public CozyTipsDialog(Context context) {
        super(context);
        setupView();
    }

    private void setupView() {
        // The context must be an Activity, or the cast throws ClassCastException. On a
        // 2000-pixel-tall display the content is capped at 1100 pixels, and longer text scrolls
        // inside it.
        DisplayMetrics metric = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay()
                .getMetrics(metric);
        contentText.setMaxHeight((int) (metric.heightPixels * 0.55));
        contentText.setMovementMethod(new ScrollingMovementMethod());
        titleText.setTextColor(ContextCompat.getColor(context, R.color.main_title_color));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dig_cozy_tips;
    }

    public interface OnCloseListener {
        void onClose();
    }

    OnCloseListener closeListener;

    @Override
    public void dismiss() {
        // The listener runs after super.dismiss() returns, whatever code triggered the dismiss.
        super.dismiss();
        if (null != closeListener) {
            closeListener.onClose();
        }
    }

    public OnCloseListener getCloseListener() {
        return closeListener;
    }

    public void setCloseListener(OnCloseListener closeListener) {
        this.closeListener = closeListener;
    }

}
