/*
 * Measures an image view whose height follows its width at a fixed ratio, read from XML attributes
 * with a 3:2 fallback. The constructor resolves the ratio once, and onMeasure applies it on every
 * pass.
 */
package net.dravator.mainclient.mvp.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import net.dravator.mainclient.R;

public class AspectRatioImageView extends AppCompatImageView {

    private int widthRatio;// 宽度比例值
    private int heightRatio;// 高度比例值

    private int defaultWidthRatio = 3;
    private int defaultHeightRatio = 2;

    public AspectRatioImageView(Context context) {
        this(context, null);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioImageView);
        try {
            // Index 1 holds the width ratio and index 0 the height ratio. If either is missing or
            // 0, both fall back to 3:2 together.
            widthRatio = typedArray.getInteger(1, 0);
            heightRatio = typedArray.getInteger(0, 0);
            if (widthRatio == 0 || heightRatio == 0) {
                widthRatio = defaultWidthRatio;
                heightRatio = defaultHeightRatio;
            }
        } finally {
            typedArray.recycle();
        }
    }

    /**
     * Integer arithmetic truncates, so a width of 1001 at 3:2 gives 2002 / 3 = 667. The parent's
     * height spec is ignored and replaced by an exact one.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 父布局提供的宽度
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // 根据宽高比例计算出高度
        int height = width * heightRatio / widthRatio;

        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));

    }


    /**
     * Neither setter requests a layout, so a changed ratio shows only at the next measure pass. A
     * width ratio of 0 makes that pass throw ArithmeticException.
     */
    public void setHeightRatio(int heightRatio) {
        this.heightRatio = heightRatio;
    }

    public void setWidthRatio(int widthRatio) {
        this.widthRatio = widthRatio;
    }


}
