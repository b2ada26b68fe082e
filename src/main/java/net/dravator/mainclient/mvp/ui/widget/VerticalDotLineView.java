/*
 * Draws a column of filled circles down the horizontal centre of the view. The radius and gap are
 * raw pixels, not dp, the colour comes from a resource, and each setter triggers a redraw.
 */
package net.dravator.mainclient.mvp.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import net.dravator.mainclient.R;

public class VerticalDotLineView extends View {
    private Paint dotPaint;
    private float dotRadius = 2f;         // 点的半径
    private float dotGap = 6f;            // 点之间的间隙
    private int dotColor = Color.BLACK;   // 点的颜色

    public VerticalDotLineView(Context context) {
        super(context);
        initPaint();
    }

    public VerticalDotLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public VerticalDotLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        // 获取颜色
        dotColor = getContext().getResources().getColor(R.color.black_percent_40);
        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setColor(dotColor);
        dotPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float centerX = getWidth() / 2f;
        // The first centre sits one radius below the top, so the first dot is not cut off.
        float startY = dotRadius; // 从顶部开始
        // With the defaults each step is 2*2+6 = 10px, so a 30px view gets centres at 2, 12 and
        // 22; only the centre must lie above endY, so the last dot can extend past the bottom.
        // 2*radius+gap must stay positive or the loop never advances.
        float endY = getHeight(); // 到底部结束

        // 垂直方向循环画点
        for (float y = startY; y < endY; y += (dotRadius * 2 + dotGap)) {
            // 绘制圆形
            canvas.drawCircle(centerX, y, dotRadius, dotPaint);
        }
    }

    // 设置点的颜色
    public void setDotColor(int color) {
        this.dotColor = color;
        // The paint is updated as well, since onDraw draws with the paint and not the field.
        dotPaint.setColor(color);
        invalidate();
    }

    // 设置点的间隙
    public void setDotGap(float gap) {
        this.dotGap = gap;
        // The gap and radius are read on the next onDraw, so calling invalidate is enough.
        invalidate();
    }

    // 设置点的半径
    public void setDotRadius(float radius) {
        this.dotRadius = radius;
        invalidate();
    }

}
