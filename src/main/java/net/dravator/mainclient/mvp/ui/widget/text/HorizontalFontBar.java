/*
 * A font-size picker panel built on a seek bar from 0 to 1000; on release, the thumb snaps to one
 * of four stops (0, 333, 666, 1000), mapped to sizes 1 to 4. restoreFontSize reads the size saved
 * in SpUtils under "font_size", shows the panel and moves the thumb to the matching stop without
 * firing the listener. A release that lands on a size different from the last notified one calls
 * OnFontSizeChangeListener, and with the hint row enabled the chosen size's label turns blue.
 */
package net.dravator.mainclient.mvp.ui.widget.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dravator.xinhuasdk.utils.SpUtils;

import net.dravator.mainclient.R;

public class HorizontalFontBar extends FrameLayout {

    public static final int FONT_SIZE_SMALL = 1;
    public static final int FONT_SIZE_STANDARD = 2;
    public static final int FONT_SIZE_BIG = 3;
    public static final int FONT_SIZE_BIGGER = 4;

    private Context context;
    private SeekBar seekBar;
    private View panelView;
    private Animation hideAnimation;
    private Animation showAnimation;
    private TextView smallText;
    private TextView standardText;
    private TextView bigText;
    private TextView biggerText;

    /**
     * Latest value from onProgressChanged, read on release because onStopTrackingTouch gets no
     * progress argument.
     */
    private int progress;
    private int currentSize = FONT_SIZE_STANDARD;
    /**
     * Compared on release so the listener hears only real size changes.
     */
    private int lastNotifiedSize = FONT_SIZE_STANDARD;//最后提示的字号
    /**
     * Set by show and hide, and read by AnimationVisibilityListener to decide whether an ending
     * animation hides the panel.
     */
    private boolean panelShowing = false;//字号窗口是否展示
    private boolean hintEnabled;//是否展示字号
    private OnFontSizeChangeListener fontSizeCallback;
    private LinearLayout fontSizeHint;

    public HorizontalFontBar(Context context) {
        this(context, null);
    }


    public HorizontalFontBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalFontBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HorizontalFontBar);
        // Styleable index 0; when false, the hint row stays gone and updateTextColors does
        // nothing.
        hintEnabled = typedArray.getBoolean(0, false);
        typedArray.recycle();
        initViews(context);
    }

    /**
     * Resets all four labels to black, then colours the selected one blue; any value other than 1,
     * 2 or 3 highlights the biggest label.
     */
    private void updateTextColors(int selectSize) {
        if (!hintEnabled) {
            return;
        }
        smallText.setTextColor(context.getResources().getColor(R.color.main_black_color));
        standardText.setTextColor(context.getResources().getColor(R.color.main_black_color));
        bigText.setTextColor(context.getResources().getColor(R.color.main_black_color));
        biggerText.setTextColor(context.getResources()
                .getColor(R.color.main_black_color));
        if (selectSize == FONT_SIZE_SMALL) {
            smallText.setTextColor(context.getResources().getColor(R.color.main_blue_color));
        } else if (selectSize == FONT_SIZE_STANDARD) {
            standardText.setTextColor(context.getResources().getColor(R.color.main_blue_color));
        } else if (selectSize == FONT_SIZE_BIG) {
            bigText.setTextColor(context.getResources().getColor(R.color.main_blue_color));
        } else {
            biggerText.setTextColor(context.getResources().getColor(R.color.main_blue_color));
        }

    }

    private void initViews(Context context) {
        this.context = context;
        // Inflated without a root, so the layout root's own layout attributes are dropped and
        // addView gives the panel default FrameLayout params; the panel starts hidden.
        panelView = LayoutInflater.from(context).inflate(R.layout.horizontal_font_bar, null);
        this.addView(panelView);
        panelView.setVisibility(View.GONE);
        fontSizeHint = panelView.findViewById(R.id.ll_font_size_hint);

        if (hintEnabled) {
            fontSizeHint.setVisibility(View.VISIBLE);
        } else {
            fontSizeHint.setVisibility(View.GONE);
        }
        smallText = (TextView) panelView.findViewById(R.id.tvFontSmall);
        standardText = (TextView) panelView.findViewById(R.id.tvFontStandard);
        bigText = (TextView) panelView.findViewById(R.id.tvFontBig);
        biggerText = (TextView) panelView.findViewById(R.id.tvFontBigger);

        hideAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.bottom_out);
        hideAnimation.setFillAfter(true);
        hideAnimation.setAnimationListener(new AnimationVisibilityListener());

        showAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.bottom_in);
        showAnimation.setFillAfter(true);
        showAnimation.setAnimationListener(new AnimationVisibilityListener());

        // Found through this view because the panel was added as a child just above.
        seekBar = (SeekBar) this.findViewById(R.id.fontSeekBar);
        seekBar.setEnabled(true);
        seekBar.setMax(1000);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Thresholds sit halfway between stops. A release at 480 is below 500, so it snaps
                // to 333 and selects standard, while 500 itself snaps to 666.
                if (progress < 167) {
                    seekBar.setProgress(0);
                    currentSize = FONT_SIZE_SMALL;
                } else if (progress < 500) {
                    seekBar.setProgress(333);
                    currentSize = FONT_SIZE_STANDARD;
                } else if (progress < 833) {
                    seekBar.setProgress(666);
                    currentSize = FONT_SIZE_BIG;
                } else {
                    seekBar.setProgress(1000);
                    currentSize = FONT_SIZE_BIGGER;
                }
                updateTextColors(currentSize);
                if (null != fontSizeCallback) {
                    if (lastNotifiedSize != currentSize) {//字体变了，才提示
                        fontSizeCallback.onFontSizeChanged(currentSize);
                    }
                }
                // Updated even when no listener is set, so a listener attached later is not told
                // of earlier changes.
                lastNotifiedSize = currentSize;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                // Also fires with fromUser false when onStopTrackingTouch or restoreFontSize moves
                // the thumb to a new value, which keeps this field at the snapped stop.
                HorizontalFontBar.this.progress = progress;
            }
        });
    }

    /**
     * Hides the panel at once, without running an animation.
     */
    public void hide() {
        panelShowing = false;
        panelView.setVisibility(View.GONE);
    }

    /**
     * Shows the panel before reading the saved size; with useAnim, the show animation runs on this
     * whole view, not only the panel.
     */
    public void restoreFontSize(boolean useAnim) {
        show();
        if (useAnim) {
            startAnimation(showAnimation);
        }
        // Setting lastNotifiedSize too means a release on the restored size fires no callback;
        // when nothing is saved, the default is standard (2).
        lastNotifiedSize = currentSize = SpUtils.getInt(context, "font_size", 2);
        switch (currentSize) {
            case FONT_SIZE_SMALL:
                seekBar.setProgress(0);
                break;
            case FONT_SIZE_BIG:
                seekBar.setProgress(666);
                break;
            case FONT_SIZE_BIGGER:
                seekBar.setProgress(1000);
                break;

            // An unknown saved value falls through to standard and resets currentSize, but
            // lastNotifiedSize keeps the unknown value, so with a listener set the next release
            // always notifies.
            default:
            case FONT_SIZE_STANDARD:
                seekBar.setProgress(333);
                currentSize = FONT_SIZE_STANDARD;
                break;

        }
        updateTextColors(currentSize);
    }

    public void show() {
        panelShowing = true;
        panelView.setVisibility(View.VISIBLE);
    }

    public void setIFontSizeCallBack(OnFontSizeChangeListener fontSizeCallback) {
        this.fontSizeCallback = fontSizeCallback;
    }

    public interface OnFontSizeChangeListener {

        public void onFontSizeChanged(int size);

    }

    private class AnimationVisibilityListener implements Animation.AnimationListener {

        /**
         * If the panel is marked showing when an animation ends, only the flag is cleared and the
         * panel stays visible; otherwise the panel is hidden.
         */
        @Override
        public void onAnimationEnd(Animation animation) {
            if (panelShowing) {
                panelShowing = false;
            } else {
                panelView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

    }


}
