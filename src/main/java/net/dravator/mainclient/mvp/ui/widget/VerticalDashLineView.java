/*
 * Draws one vertical dashed line through the horizontal centre of the view, from top to bottom.
 * Every constructor configures the paint once: a 1dp stroke with dashes and gaps of 2dp each,
 * converted to pixels using the display density.
 */
package net.dravator.mainclient.mvp.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class VerticalDashLineView extends View {
    private final Paint dashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float dashLength;
    private float gapLength;

    public VerticalDashLineView(Context context) {
        super(context);
        initPaint();
    }

    public VerticalDashLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public VerticalDashLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private float dpToPx(float dp) {
        // Example: at density 3, 2dp becomes 6px.
        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()
        );
    }

    private void initPaint() {
        dashLength = dpToPx(2);
        gapLength = dpToPx(2);

        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setStrokeWidth(dpToPx(1));
        dashPaint.setColor(Color.parseColor("#919DB1D3"));
        // Phase 0 starts the pattern with a full dash at the top; at density 3, a 60px tall view
        // shows 5 dashes of 6px with 6px gaps.
        dashPaint.setPathEffect(new DashPathEffect(new float[]{dashLength, gapLength}, 0));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A view with no height draws nothing.
        if (getHeight() <= 0) return;

        // 绘制从顶部到底部的直线
        canvas.drawLine(getWidth() / 2f, 0, getWidth() / 2f, getHeight(), dashPaint);
    }
}
