// Stand-in for MagicProgressWidget (com.liulishuo.magicprogresswidget, not served by any
// registry): a rounded horizontal bar whose fill animates to the percent given (0..1).
package com.liulishuo.magicprogresswidget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class MagicProgressBar extends View {
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float percent;
    private ValueAnimator animator;

    public MagicProgressBar(Context context) {
        this(context, null);
    }

    public MagicProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundPaint.setColor(0xffe5e5e5);
        fillPaint.setColor(0xffe2453c);
    }

    public void setSmoothPercent(float target) {
        target = Math.max(0, Math.min(1, target));
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(percent, target);
        animator.setDuration((long) (Math.abs(target - percent) * 1000) + 1);
        animator.addUpdateListener(a -> {
            percent = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, backgroundPaint);
        rect.right = getWidth() * percent;
        if (rect.right > 0) canvas.drawRoundRect(rect, radius, radius, fillPaint);
    }
}
