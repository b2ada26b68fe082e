/*
 * A font-size picker that slides in from the bottom over its own overlay. show reads the saved
 * size, 1 to 5, and moves the seek bar to the matching stop. When the user releases after
 * dragging, the bar snaps to one of five stops (0, 250, 500, 750, 1000) and reports the index 0 to
 * 4 to the callback. Touching the overlay plays the exit animation, and the animation listener
 * hides the view when that exit ends.
 */
package net.dravator.mainclient.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import net.dravator.mainclient.util.device.ScreenSize;

import net.dravator.mainclient.R;
import net.dravator.mainclient.util.file.SharedPreferencesDao;

/**
 * 水平字体选择条
 */
public class HorizontalFontBar extends FrameLayout {

    private Context mContext;
    private View parentView;
    /**
     * Both animations fill after, so the view stays where its animation ends.
     */
    private Animation animBottomIn;
    private Animation animbottomOut;
    private SeekBar seekBar;
    private IFontSizeCallBack callBack;
    private int seekPosition = 0;

    String[] mItems;
    private int index = 0;
    private int size = 1;
    private int width = 0;

    /**
     * Set to true by show and to false by an overlay touch; read when an animation ends to decide
     * whether to hide.
     */
    private boolean isShow = false;

    private class AnimListener implements Animation.AnimationListener {

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // After the enter animation the flag is cleared and the view stays visible; after the
            // exit animation the flag is already false, so the inflated view is hidden.
            if (isShow) {
                isShow = !isShow;
            } else {
                parentView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

    }

    public HorizontalFontBar(Context context) {
        super(context);
        init(context);
    }

    public HorizontalFontBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HorizontalFontBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {

        this.mContext = context;
        parentView = LayoutInflater.from(mContext).inflate(R.layout.horizontal_font_bar, null);
        addView(parentView);
        parentView.setVisibility(View.GONE);
        // The empty click handler consumes taps on the bar itself, so they do not reach the
        // overlay's touch listener, which would close it.
        findViewById(R.id.llBontBarWrapper).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        width = ScreenSize.getDisplay(getContext()).getWidth();
        animbottomOut = AnimationUtils.loadAnimation(getContext(), R.anim.bottom_out);
        animbottomOut.setFillAfter(true);
        animbottomOut.setAnimationListener(new AnimListener());
        animBottomIn = AnimationUtils.loadAnimation(getContext(), R.anim.bottom_in);
        animBottomIn.setFillAfter(true);
        animBottomIn.setAnimationListener(new AnimListener());
        seekBar = (SeekBar) findViewById(R.id.fontSeekBar);
        seekBar.setEnabled(true);
        // A range of 0 to 1000 allows five evenly spaced stops 250 apart.
        seekBar.setMax(1000);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only the latest progress is stored; snapping and the callback wait until the
                // user releases.
                seekPosition = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int index = 0;
                // Example: a release at 400 is below 625, so index 2 is chosen and the thumb jumps
                // to 500. The band edges are not midpoints, so 150 snaps back to 0.
                if (seekPosition < 180) {
                    index = 0;
                    seekBar.setProgress(0);
                } else if (seekPosition < 375) {
                    index = 1;
                    seekBar.setProgress(250);
                } else if (seekPosition < 625) {
                    index = 2;
                    seekBar.setProgress(500);
                } else if (seekPosition < 825) {
                    index = 3;
                    seekBar.setProgress(750);
                } else {
                    index = 4;
                    seekBar.setProgress(1000);
                }
                // Fires on every release, even when the snapped index has not changed.
                if (callBack != null) {
                    callBack.upFontSize(index);
                }
            }
        });

        parentView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Any touch on the overlay, including the initial press, starts the exit;
                // returning true consumes the event.
                startAnimation(animbottomOut);
                isShow = false;
                return true;
            }
        });
    }

    public void show() {
        isShow = true;
        parentView.setVisibility(View.VISIBLE);
        startAnimation(animBottomIn);
        int fontsize = SharedPreferencesDao.getFontSize(getContext());
        // Saved sizes 1 to 5 map to the five stops; any other value leaves the bar where it was.
        switch (fontsize) {
        case 1:
            seekBar.setProgress(0);
            break;
        case 2:
            seekBar.setProgress(250);
            break;
        case 3:
            seekBar.setProgress(500);
            break;
        case 4:
            seekBar.setProgress(750);
            break;
        case 5:
            seekBar.setProgress(1000);
            break;
        }
    }

    public interface IFontSizeCallBack {
        public void upFontSize(int position);
    }

    /**
     * Only one listener is held; each call replaces the previous one.
     */
    public void setIFontSizeCallBack(IFontSizeCallBack callBack) {
        this.callBack = callBack;
    }
}
