/*
 * Lays out a relative layout whose height comes from the width its parent offers, using a ratio
 * from XML attributes or 3:2 by default. The ratio is fixed at construction unless the setters
 * change it, and onMeasure applies it on each pass.
 */
package net.dravator.mainclient.mvp.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import net.dravator.mainclient.R;

public class AspectRatioRelativeLayout extends RelativeLayout {

    private int widthRatio;// 宽度比例值
    private int heightRatio;// 高度比例值

    private int defaultWidthRatio = 3;
    private int defaultHeightRatio = 2;

    public AspectRatioRelativeLayout(Context context) {
        this(context, null);
    }

    public AspectRatioRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AspectRatioRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioRelativeLayout);
        try {
            // Index 1 holds the width ratio and index 0 the height ratio. If either is absent or
            // 0, both reset to 3:2.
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
     * Children are measured against the exact derived height. Example: 900 px wide at 3:2 gives
     * 900 × 2 / 3 = 600 px.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 父布局提供的宽度
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // 根据宽高比例计算出高度
        int height = width * heightRatio / widthRatio;
        // 让高度重新测量一下
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }


    /**
     * The setters do not request a layout, so a new ratio applies only at the next measure pass. A
     * width ratio of 0 makes that pass throw ArithmeticException.
     */
    public void setHeightRatio(int heightRatio) {
        this.heightRatio = heightRatio;
    }

    public void setWidthRatio(int widthRatio) {
        this.widthRatio = widthRatio;
    }


}
