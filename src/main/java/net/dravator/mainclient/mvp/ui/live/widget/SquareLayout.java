/*
 * Makes a FrameLayout square by passing one dimension's measure spec as both width and height. The
 * mode attribute chooses which: 1 follows the width, 2 follows the height, and any other value,
 * including the default 3, follows the smaller non-zero side.
 */
package net.dravator.mainclient.mvp.ui.live.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.RequiresApi;

import net.dravator.mainclient.R;

public class SquareLayout extends FrameLayout {

    /** 参见attrs.xml文件中SquareLayout属性定义 */
    private int mode;

    public SquareLayout(Context context) {
        super(context);
        initAttrs(context, null, 0, 0);
    }

    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs, 0, 0);
    }

    public SquareLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs, defStyleAttr, 0);
    }

    @RequiresApi (api = Build.VERSION_CODES.LOLLIPOP)
    public SquareLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttrs(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Description:初始化属性值
     * Params:context
     * Params:attrs
     * Params:defStyleAttr
     * Params:defStyleRes
     */
    private void initAttrs(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SquareLayout, defStyleAttr, defStyleRes);
        // Mode is 3 when the attribute is absent, which gives the smaller-side rule in onMeasure.
        mode = a.getInt(0, 3);
        a.recycle();
    }

    /**
     * Description:设置控件宽高为相等
     * Params:widthMeasureSpec
     * Params:heightMeasureSpec
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Reusing a whole spec copies its mode as well as its size, so the other side is measured
        // under the same constraint.
        if (mode == 1) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        } else if (mode == 2) {
            super.onMeasure(heightMeasureSpec, heightMeasureSpec);
        } else {
            int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
            int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);

            // A zero size on one side, as with an unconstrained spec, falls back to the other
            // side, so the view never squares down to nothing.
            if (heightSize == 0) {
                super.onMeasure(widthMeasureSpec, widthMeasureSpec);
            } else if (widthSize == 0) {
                super.onMeasure(heightMeasureSpec, heightMeasureSpec);
            } else {
                // For example, 300 wide by 200 high picks the height spec, giving 200 by 200;
                // equal sizes take the width branch.
                if (widthSize > heightSize) {
                    super.onMeasure(heightMeasureSpec, heightMeasureSpec);
                } else {
                    super.onMeasure(widthMeasureSpec, widthMeasureSpec);
                }
            }
        }
    }
}
