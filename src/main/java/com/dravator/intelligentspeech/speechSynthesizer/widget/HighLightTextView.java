/*
 * Draws text with a moving highlight band. A linear gradient shader on the text paint is shifted
 * right by a fixed number of pixels on each draw and wraps back to just off the left edge after
 * passing the right side. onSizeChanged sets up the gradient, band width, per-frame step and
 * matrix whenever the width changes. onDraw depends on that setup having run, then moves the band
 * and requests the next frame.
 */
package com.dravator.intelligentspeech.speechSynthesizer.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * 高亮文字
 */
public class HighLightTextView extends AppCompatTextView {
    /**
     * The period is split into this many frames, and each frame moves the band by width divided by
     * (period / 16) pixels.
     */
    private static final int FRAMES_PER_CYCLE = 16;//绘制回合
    public static final int DEFAULT_MODE = 0;//高亮文字默认模式
    private static final int[] DEFAULT_COLORS = new int[]{0x55ffffff, 0xffffffff, 0x55ffffff};//渐变的颜色顺序，这里是从半透渐变到不透明再到半透
    private static final float[] DEFAULT_POSITIONS = new float[]{0.0f, 0.5f, 1f};//渐变的中间点
    private Matrix matrix;
    private float gradientWidth;
    private int step;
    /**
     * Read only when the width changes. It must be at least 16, or the integer divisor in
     * onSizeChanged becomes zero and throws.
     */
    private int period = 1500;//周期1.5秒
    /**
     * Fraction of the view width that the gradient band covers.
     */
    private float ratio = 0.25f;//宽度占比
    private int[] colors = DEFAULT_COLORS;
    private float[] positions = DEFAULT_POSITIONS;
    private LinearGradient gradient;
    /**
     * Rotation in degrees applied to the gradient before it is shifted by offset.
     */
    private float degress = 0f;
    /**
     * Current x shift of the gradient; it starts at minus the band width so the band enters from
     * the left.
     */
    private float offset = 0;

    public HighLightTextView(Context context) {
        super(context);
    }

    public int[] getColors() {
        return colors;
    }

    public float getDegress() {
        return degress;
    }

    public LinearGradient getGradient() {
        return gradient;
    }

    public int getPeriod() {
        return period;
    }

    public float[] getPositions() {
        return positions;
    }

    public float getRatio() {
        return ratio;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The text is drawn before the matrix moves, so each frame shows the position computed on
        // the previous frame.
        super.onDraw(canvas);
        offset += step;
        // Example: width 930 and ratio 0.25 give a band of 232.5 and a step of 10, so offset runs
        // -232.5, -222.5 up to 937.5, which passes 930 and wraps back to -232.5.
        if (offset > getWidth()) {
            offset = -gradientWidth;
        }
        matrix.setRotate(degress);
        matrix.postTranslate(offset, 0);
        gradient.setLocalMatrix(matrix);
        // Each draw requests the next, so the band keeps moving for as long as the view is drawn.
        postInvalidate();
    }

    /**
     * The matrix and gradient that onDraw uses are only non-null after a width change has reached
     * this method.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            // The gradient is built only once. Its end stays at the first width times ratio, and
            // later colors or positions are ignored, while gradientWidth and step follow each new
            // width.
            if (gradient == null) {
                gradient = new LinearGradient(0,
                        0,
                        w * ratio,
                        0,
                        colors,
                        positions,
                        Shader.TileMode.CLAMP);
            }
            // The step line below uses integer division. Period 1500 gives 1500/16 = 93, so width
            // 930 moves 10 px per frame, and any width under 93 gives step 0, leaving the band
            // still.
            gradientWidth = ((float) w) * ratio;
            getPaint().setShader(gradient);
            //移动距离
            step = w / (period / FRAMES_PER_CYCLE);
            offset = -gradientWidth;
            // A new matrix starts at the reset offset, so the band re-enters from the left after
            // every width change.
            matrix = new Matrix();
            matrix.setRotate(degress);
            matrix.postTranslate(offset, 0);
        }
    }

    /**
     * The setters below only store values; they take effect at the next width change, and colors
     * and positions take effect only if no gradient has been built yet.
     */
    public void setColors(int[] colors) {
        this.colors = colors;
    }

    public void setDegress(float degress) {
        this.degress = degress;
    }

    public void setGradient(LinearGradient gradient) {
        this.gradient = gradient;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public void setPositions(float[] positions) {
        this.positions = positions;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public HighLightTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HighLightTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
