/*
 * Row of thin horizontal progress bars, one per page, where the bar at the current index fills
 * over duration milliseconds and the others stay empty. setSize builds the bars, setCurrentIndex
 * picks the active one, and a Handler advances it one step at a time. Each message's what is the
 * bar index, so removing messages for one index stops only that bar. Attaching to a window resumes
 * the current bar, and detaching drops every pending step.
 */
package net.dravator.mainclient.mvp.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.aliyun.common.utils.DeviceUtils;

import net.dravator.mainclient.R;

public class PengpaiLinearLayout extends LinearLayout {

    int itemWidth = 0;
    int itemHeight = 0;
    private int size = 0;
    private int margin = 0;
    private int currentIndex = -1;
    private Context context;
    private int duration;

    public PengpaiLinearLayout(Context context) {
        super(context);
        this.context = context;
        initDimens();
    }

    public PengpaiLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initDimens();
    }

    private void initDimens() {
        itemWidth = DeviceUtils.dip2px(context, 50);
        itemHeight = DeviceUtils.dip2px(context, 2);
        margin = DeviceUtils.dip2px(context, 2);
    }

    public void setCurrentIndex(int currentIndex) {
        if (currentIndex >= size) {
            // Indexes past the end are clamped to the last bar; with size 0 this gives -1, and no
            // bar is touched.
            currentIndex = size - 1;
        }
        for (int i = 0; i < size; i++) {
            ((ProgressBar) getChildAt(i)).setProgress(0);
            if (i == currentIndex) {
                // A new index with a duration set stops the previous bar's steps, empties that bar
                // and starts the new one from zero. The same index again, or no duration, fills
                // the bar at once.
                if (duration > 0 && this.currentIndex != currentIndex) {
                    int lastIndex = this.currentIndex;
                    progressHandler.removeMessages(lastIndex);
                    if (lastIndex != -1) {
                        ProgressBar childAt = (ProgressBar) getChildAt(lastIndex);
                        if (childAt != null)
                            childAt.setProgress(0);
                    }
                    progressHandler.sendEmptyMessage(i);
                } else {
                    ((ProgressBar) getChildAt(i)).setProgress(100);
                }
            }
        }
        this.currentIndex = currentIndex;
    }

    public void setSize(int size) {
        this.size = size;
        removeAllViews();
        // Stops the old current bar's steps before its view is removed; currentIndex keeps its old
        // value.
        progressHandler.removeMessages(currentIndex);
        for (int i = 0; i < size; i++) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, itemHeight);
            layoutParams.setMargins(margin, margin, margin, margin);
            ProgressBar bar = new ProgressBar(getContext(), null, R.style.Widget_AppCompat_ProgressBar_Horizontal);
            bar.setProgressDrawable(context.getResources().getDrawable(R.drawable.progressbar_drawable));
            bar.setProgress(0);
            bar.setMax(100);
            addView(bar, layoutParams);
        }
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes from the bar's present progress, since nothing resets it here.
        if (duration > 0 && currentIndex >= 0 && currentIndex < getChildCount()) {
            progressHandler.removeMessages(currentIndex);
            progressHandler.sendEmptyMessage(currentIndex);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        progressHandler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    // Advances the bar at index msg.what by one step and schedules the next step.
    private Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            progressHandler.removeMessages(msg.what);
            ((ProgressBar) getChildAt(msg.what)).setProgress(((ProgressBar) getChildAt(msg.what)).getProgress() + 1);
            // The delay is duration / 110 in integer ms, e.g. 5500 gives 50 ms, so 100 steps take
            // 5000 ms; below 110 the delay is 0. Steps keep arriving after the bar reaches its
            // maximum of 100 until their messages are removed.
            progressHandler.sendEmptyMessageDelayed(msg.what, duration / 110);
        }
    };
}
