/*
 * Draws a refresh footer of three filled balls in a row whose sizes pulse in a staggered wave. The
 * pulse starts on the first onReleased and stops on onFinish. Each dispatchDraw computes every
 * ball's scale from the time elapsed since startTime, then calls invalidate again while animating
 * is true, so redrawing keeps itself going frame by frame. The color setters and setPrimaryColors
 * share the paint, and the animating flag decides whether a new color is shown at once or kept
 * until the next state change.
 */
package net.dravator.mainclient.mvp.ui.live.widget;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.ColorUtils;

import com.scwang.smartrefresh.layout.R;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;
import com.scwang.smartrefresh.layout.util.SmartUtil;

/**
 * Draws three balls that pulse one after another. The pulse runs from the first onReleased call until
 * onFinish.
 */
public class MultiBallPulseFooter extends InternalAbstract implements RefreshFooter {

    /**
     * Reaches the paint only through setNormalColor or onFinish; until one of them runs, the paint
     * keeps the white set in the constructor.
     */
    protected int normalColor = 0xffeeeeee;
    protected int animatingColor = 0xffe75946;
    /**
     * These flags mark colors given explicitly, through XML or a setter, so that setPrimaryColors
     * leaves them alone.
     */
    protected boolean normalColorSet;
    protected boolean animatingColorSet;
    protected Paint paint;
    /**
     * startTime is the clock reading taken in onReleased and is reset to 0 by onFinish; every
     * ball's pulse phase is measured from it.
     */
    protected long startTime = 0;
    protected boolean animating = false;
    protected float ballSpacing;
    protected TimeInterpolator interpolator = new AccelerateDecelerateInterpolator();

    public MultiBallPulseFooter(Context context) {
        this(context, null);
    }

    public MultiBallPulseFooter(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);

        setMinimumHeight(SmartUtil.dp2px(60));
        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BallPulseFooter);

        paint = new Paint();
        paint.setColor(0xffffffff);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        // mSpinnerStyle is set before the lookup so that its ordinal can serve as the default
        // index when attribute 1 is absent.
        mSpinnerStyle = SpinnerStyle.Translate;
        mSpinnerStyle = SpinnerStyle.values()[ta.getInt(1, mSpinnerStyle.ordinal())];

        // Going through the setters, rather than assigning the fields, also sets the matching
        // "Set" flag, so a color given in XML is not replaced by theme colors later.
        if (ta.hasValue(2)) {
            setNormalColor(ta.getColor(2, 0));
        }
        if (ta.hasValue(0)) {
            setAnimatingColor(ta.getColor(0, 0));
        }

        ta.recycle();

        ballSpacing = SmartUtil.dp2px(4);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {

        int width = getWidth();
        int height = getHeight();
        float mMinSide = Math.min(width, height);
        // The radius is a fifteenth of the shorter side after two gaps are removed, so a 60px-high
        // footer with 4px spacing gives (60 - 8) / 15 ≈ 3.47px.
        float radius = (mMinSide - ballSpacing * 2) / 15;
        // This is the centre of the leftmost ball; the loop moves each next ball right by one
        // diameter plus one gap, so the middle ball lands on the view's centre.
        float x = width / 2f - (radius * 2 + ballSpacing);
        float y = height / 2f;

        long DURATION_TIME = 750;
        long DELAYED_TIME = 120;

        long time = System.currentTimeMillis();
        for (int i = 0; i < 3; i++) {
            float fraction;

            // Each ball starts its pulse a little later than the previous one
            long delayTime = time - startTime - DELAYED_TIME * (i + 1);
            // For example, 500ms after release the offsets are 380, 260 and 140ms, giving
            // fractions 0.507, 0.347 and 0.187 before interpolation; a ball whose delay has not
            // yet passed stays at fraction 0, which is full size.
            if (delayTime > 0) {
                fraction = (delayTime % DURATION_TIME) / (float) DURATION_TIME;
            } else {
                fraction = 0;
            }
            fraction = interpolator.getInterpolation(fraction);
            // Translate and scale ball
            canvas.save();
            canvas.translate(x + radius * 2f * i + ballSpacing * i, y);
            // The scale drops from 1.0 to 0.3 as fraction goes from 0 to 0.5, then rises from 0.3
            // back to 1.0 as it goes to 1, so the two branches meet at 0.3 with no jump.
            if (fraction < 0.5) {
                float scale = 1 - (fraction * 2 * 0.7f);
                canvas.scale(scale, scale);
            } else {
                float scale = (fraction * 2 * 0.7f) - 0.4f;
                canvas.scale(scale, scale);
            }
            // Draw ball
            canvas.drawCircle(0, 0, radius, paint);
            canvas.restore();
        }
        super.dispatchDraw(canvas);
        // Asking for a new frame from inside the draw keeps the animation running with no
        // animator; once onFinish clears the flag, the loop stops after the current frame.
        if (animating) {
            invalidate();
        }
    }


    @Override
    public void onReleased(@NonNull RefreshLayout layout, int height, int maxDragHeight) {
        // A second release during a pulse is ignored, so the wave does not restart from its
        // beginning.
        if (animating) return;
        invalidate();
        animating = true;
        startTime = System.currentTimeMillis();
        paint.setColor(animatingColor);
    }


    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        animating = false;
        startTime = 0;
        paint.setColor(normalColor);
        // Returns 0, which the RefreshFooter contract reads as no extra delay before the footer
        // closes.
        return 0;
    }

    public MultiBallPulseFooter withSpinnerStyle(SpinnerStyle style) {
        this.mSpinnerStyle = style;
        return this;
    }

    public MultiBallPulseFooter setAnimatingColor(@ColorInt int color) {
        this.animatingColorSet = true;
        this.animatingColor = color;
        if (animating) {
            paint.setColor(animatingColor);
        }
        return this;
    }

    public MultiBallPulseFooter setNormalColor(@ColorInt int color) {
        this.normalColorSet = true;
        this.normalColor = color;
        if (!animating) {
            paint.setColor(normalColor);
        }
        return this;
    }


    @Override
    @Deprecated
    public void setPrimaryColors(@ColorInt int... colors) {
        // Primary colors only fill in colors that were not set explicitly, and afterwards the
        // flags are cleared again, so later theme changes can still replace them. With a single
        // color, the normal color becomes that color under a translucent white layer.
        if (colors.length > 0) {
            if (!animatingColorSet) {
                if (colors.length > 1) {
                    setAnimatingColor(colors[0]);
                    this.animatingColorSet = false;
                }
            }
            if (!normalColorSet) {
                if (colors.length > 1) {
                    setNormalColor(colors[1]);
                } else if (colors.length > 0) {
                    setNormalColor(ColorUtils.compositeColors(0x99FFFFFF, colors[0]));
                }
                this.normalColorSet = false;
            }
        }
    }
}
