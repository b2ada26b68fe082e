/*
 * Shows a one-line alert, either an icon with text or a spinner with text, that slides in from the
 * right and slides out again. The public show methods set the icon and spinner state, then share a
 * private show that sets the text and starts the slide-in; hiden starts the slide-out. One
 * animation listener serves both slides and reads isShow to decide what to do when a slide ends:
 * hide the panel and notify animListener, or, for auto-cancelling alerts, post a delayed message
 * that calls hiden.
 */
package net.dravator.mainclient.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import net.dravator.mainclient.R;

public class UIAlertView extends FrameLayout {

    private View parentView;
    private LinearLayout llAlert;
    private ImageView ivAlertIcon;
    private TextView tvAlertTxt;
    private ProgressBar progress;
    private boolean isShow = false;
    private IAnimListener animListener;
    private Animation animRightIn;
    private Animation animRightOut;
    /**
     * True for icon alerts and false for progress alerts; only when true does the end of the
     * slide-in schedule an automatic hide.
     */
    private boolean isAutoCancel = false;

    public UIAlertView(Context context) {
        this(context, null);
    }

    public UIAlertView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        parentView = inflater.inflate(R.layout.alert_layout, null);
        addView(parentView);
        llAlert = (LinearLayout) findViewById(R.id.llAlert);
        llAlert.setVisibility(GONE);
        ivAlertIcon = (ImageView) findViewById(R.id.ivAlertIcon);
        tvAlertTxt = (TextView) findViewById(R.id.tvAlertTxt);
        progress = (ProgressBar) findViewById(R.id.progress);
        animRightOut = AnimationUtils.loadAnimation(getContext(), R.anim.right_out);
        // Both slides last 240 ms, so an auto-cancelling alert is on screen for about 240 + 1000 +
        // 240 = 1480 ms from show until it is fully gone.
        animRightOut.setDuration(240);
        animRightOut.setAnimationListener(new AnimListener());
        animRightIn = AnimationUtils.loadAnimation(getContext(), R.anim.right_in);
        animRightIn.setDuration(240);
        animRightIn.setAnimationListener(new AnimListener());
    }

    public void show(int icon, int resTxt) {
        isAutoCancel = true;
        // An icon of 0 means no icon, so the image view is hidden rather than given resource 0.
        if (icon == 0) {
            ivAlertIcon.setVisibility(GONE);
        } else {
            ivAlertIcon.setImageResource(icon);
            ivAlertIcon.setVisibility(VISIBLE);
        }
        progress.setVisibility(GONE);
        show(resTxt);
    }

    public void show(int icon, String resTxt) {
        isAutoCancel = true;
        if (icon == 0) {
            ivAlertIcon.setVisibility(GONE);
        } else {
            ivAlertIcon.setImageResource(icon);
            ivAlertIcon.setVisibility(VISIBLE);
        }
        progress.setVisibility(GONE);
        show(resTxt);
    }

    public void showProgress(int resTxt) {
        isAutoCancel = false;
        progress.setVisibility(VISIBLE);
        ivAlertIcon.setVisibility(GONE);
        show(resTxt);
    }

    private void show(int resTxt) {
        // Cancels a pending auto-hide from an earlier alert so that timer cannot slide out the new
        // alert before its own timer runs.
        AutoCancelHandler.removeMessages(0);
        tvAlertTxt.setText(resTxt);
        tvAlertTxt.setVisibility(VISIBLE);
        isShow = true;
        llAlert.setVisibility(VISIBLE);
        llAlert.startAnimation(animRightIn);
    }

    private void show(String resTxt) {
        AutoCancelHandler.removeMessages(0);
        tvAlertTxt.setText(resTxt);
        tvAlertTxt.setVisibility(VISIBLE);
        isShow = true;
        llAlert.setVisibility(VISIBLE);
        llAlert.startAnimation(animRightIn);
    }

    /**
     * Clearing isShow before the slide-out lets the listener hide the panel and call animListener
     * when the animation ends.
     */
    public void hiden() {
        isShow = false;
        llAlert.startAnimation(animRightOut);
    }

    public boolean isShow() {
        return isShow;
    }

    private class AnimListener implements Animation.AnimationListener {

        @Override
        public void onAnimationEnd(Animation animation) {
            if (!isShow) {
                llAlert.setVisibility(View.GONE);
                if (animListener != null)
                    animListener.stopAnim();
            } else {
                if (isAutoCancel)
                    AutoCancelHandler.sendEmptyMessageDelayed(0, 1000);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationStart(Animation animation) {
            if (isShow) {
                llAlert.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The no-argument constructor binds this handler to the looper of the thread that creates the
     * view; the message code is ignored, and any message hides the alert.
     */
    Handler AutoCancelHandler = new Handler() {
        public void handleMessage(Message msg) {
            hiden();
        }
    };

    public void setAnimListener(IAnimListener animListener) {
        this.animListener = animListener;
    }

    public interface IAnimListener {
        public void stopAnim();
    }

}
