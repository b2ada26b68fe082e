/*
 * Draws this RelativeLayout's children in grayscale when two flags are both on: the global drag
 * mode reported by DragModeManager and this view's own needDragPaint flag. The flag comes from the
 * needDrag XML attribute or from the setters. All constructors chain to the three-argument one,
 * which reads the attribute and builds the filtering paint once. dispatchDraw checks both flags on
 * every draw. setDragMode changes the flag and invalidates, so the new state shows at once.
 */
package com.dravator.xinhuasdk.drag;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.dravator.xinhuasdk.R;

/**
 * RelativeLayout that can draw its children in grayscale.
 */

public class DragRelativeLayout extends RelativeLayout {

    private boolean needDragPaint;

    private Paint dragPaint;

    public DragRelativeLayout(Context context) {
        this(context, null);
    }

    public DragRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragRelativeLayout(Context context, AttributeSet attrs,
                              int defStyle) {
        super(context, attrs, defStyle);
        loadAttributes(context, attrs);
        dragPaint = new Paint();
        ColorMatrix colorMatrix = new ColorMatrix();
        // A saturation of 0 collapses each colour to its luminance, which gives the grey
        // rendering.
        colorMatrix.setSaturation(0);
        dragPaint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));

    }

    private void loadAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(
                    attrs,
                    R.styleable.DragRelativeLayout
            );
            if (ta != null) {
                // 获取布局是否需要变灰
                needDragPaint = ta.getBoolean(R.styleable.DragRelativeLayout_needDrag, false);
                ta.recycle();
            }

        }

    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // -1 marks that no layer was pushed, so the restore step below is skipped; saveLayer
        // itself never returns -1.
        int saveCount = -1;
        // Below API 21 the filter is never applied and children draw in normal colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (DragModeManager.getInstance().isDragMode() && needDragPaint) {
                // Children are drawn into an offscreen layer the size of this view, and
                // dragPaint's filter is applied when that layer is composited back.
                saveCount = canvas.saveLayer(new RectF(0, 0, getWidth(), getHeight()),
                        dragPaint);
            }
        }
        super.dispatchDraw(canvas);
        if (saveCount != -1) {
            // Pops the grey layer so drawing outside this view is not filtered.
            canvas.restoreToCount(saveCount);
        }
    }

    public boolean getNeedDragPaint() {
        return needDragPaint;
    }

    /**
     * 设置View是否需要变灰
     */
    public void setNeedDragPaint(boolean needDragPaint) {
        // This does not redraw; use setDragMode when the change must appear immediately.
        this.needDragPaint = needDragPaint;
    }

    /**
     * 动态设置View的模式
     */
    public void setDragMode(boolean needPaint) {
        setNeedDragPaint(needPaint);
        //强制View刷新
        invalidate();
    }
}
