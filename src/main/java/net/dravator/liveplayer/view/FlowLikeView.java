/*
 * Animates floating like icons. Each addLikeView call adds an ImageView showing one of three
 * randomly chosen drawables at the bottom centre and moves it upward along a cubic Bezier curve
 * over three seconds. Two random control points near the vertical middle shape the path. On each
 * frame the update listener sets position, a fading alpha and an initial pop-in scale, and an end
 * listener removes the view. Width and height come from measurement, or from the layout params
 * before that, and every animation shares them.
 */
package net.dravator.liveplayer.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.dravator.push360.R;

public class FlowLikeView extends RelativeLayout {

    private List<Drawable> drawables;
    /**
     * One LayoutParams instance is shared by every added icon. Its negative bottom margin of half
     * an icon height pushes each icon partly below the bottom edge.
     */
    private LayoutParams itemParams;
    private int itemWidth;
    private int itemHeight;
    private int width;
    private int height;
    private int marginOffset;
    private Random random;



    public FlowLikeView(Context context) {
        this(context, null);
    }

    public FlowLikeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLikeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initResources();
    }

    private void initResources() {
        drawables = new ArrayList<>();
        drawables.add(loadDrawable(R.mipmap.ic_like_view_one));
        drawables.add(loadDrawable(R.mipmap.ic_like_view_two));
        drawables.add(loadDrawable(R.mipmap.ic_like_view_three));
        // Icon size is taken from the first drawable only, so all three drawables are laid out at
        // its intrinsic size.
        itemWidth = drawables.get(0).getIntrinsicWidth();
        itemHeight = drawables.get(0).getIntrinsicHeight();
        itemParams = new LayoutParams(itemWidth, itemHeight);
        itemParams.addRule(CENTER_HORIZONTAL);
        itemParams.addRule(ALIGN_PARENT_BOTTOM);
        marginOffset = -itemHeight / 2;
        itemParams.bottomMargin = marginOffset;
        random = new Random();
    }

    public void addLikeView() {
        ImageView imageView = new ImageView(getContext());
        imageView.setImageDrawable(drawables.get(random.nextInt(drawables.size())));
        imageView.setLayoutParams(itemParams);
        addView(imageView);
        startFlowAnimation(imageView);
    }

    private void startFlowAnimation(View view) {
        ValueAnimator animator = createFlowAnimator(view);
        animator.setTarget(view);
        animator.addListener(new RemoveOnEndListener(view));
        animator.start();
    }

    private ValueAnimator createFlowAnimator(View target) {

        // The start point is centred horizontally at y = height - marginOffset - itemHeight. For
        // height 800 and itemHeight 60, marginOffset is -30, so y = 800 + 30 - 60 = 770. The end
        // point is at y 0, shifted sideways by up to 99 pixels in either direction. The lower
        // control point is passed first, so it pulls the early part of the path and the upper
        // point pulls the later part.
        ValueAnimator animator = ValueAnimator.ofObject(
                new BezierPointEvaluator(randomLowerPoint(), randomUpperPoint()),
                new PointF((width - itemWidth) / 2, height - marginOffset - itemHeight),
                new PointF((width - itemWidth) / 2 + (random.nextBoolean() ? 1 : -1) * random.nextInt(100), 0));
        animator.setDuration(3000);
        animator.addUpdateListener(new FlowAnimatorUpdateListener(target));
        animator.setTarget(target);
        return animator;
    }

    private PointF randomUpperPoint() {
        // Falls back to the layout params when the view has not been measured yet. The width must
        // be positive here, since Random.nextInt rejects a bound of zero or less. The y value lies
        // between 49 pixels above the vertical middle and the middle itself.
        if (height == 0) height = getLayoutParams().height;
        if (width == 0) width = getLayoutParams().width;
        PointF point = new PointF();
        point.x = random.nextInt(width);
        point.y = height / 2 - random.nextInt(50);
        return point;
    }

    private PointF randomLowerPoint() {
        // Mirrors randomUpperPoint, with y between the vertical middle and 49 pixels below it and
        // x anywhere across the width.
        if (height == 0) height = getLayoutParams().height;
        if (width == 0) width = getLayoutParams().width;
        PointF point = new PointF();
        point.x = random.nextInt(width);
        point.y = height / 2 + random.nextInt(50);
        return point;
    }

    private Drawable loadDrawable(int resId) {
        return ContextCompat.getDrawable(getContext(), resId);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Caches the measured size so that start and control points can be computed before layout
        // finishes.
        height = MeasureSpec.getSize(heightMeasureSpec);
        width = MeasureSpec.getSize(widthMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = getWidth();
        height = getHeight();
    }

    private class BezierPointEvaluator implements TypeEvaluator<PointF> {
        
        private PointF controlPoint1;
        private PointF controlPoint2;

        public BezierPointEvaluator(PointF controlPoint1, PointF controlPoint2) {
            this.controlPoint1 = controlPoint1;
            this.controlPoint2 = controlPoint2;
        }


        @Override
        public PointF evaluate(float fraction, PointF startValue, PointF endValue) {
            // Cubic Bezier weights are (1-f)^3, 3(1-f)^2 f, 3(1-f) f^2 and f^3. At f = 0.5 they
            // are 0.125, 0.375, 0.375 and 0.125, so the midpoint is pulled mostly by the two
            // control points.
            float t = 1.0f - fraction;
            PointF pointF = new PointF();
            pointF.x = (float) Math.pow(t, 3.0) * startValue.x + (float) Math.pow(t, 2.0) * 3.0f * fraction * controlPoint1.x + (float) Math.pow(fraction, 2.0) * (t * 3.0f) * controlPoint2.x + (float) Math.pow(fraction, 3.0) * endValue.x;
            pointF.y = (float) Math.pow(t, 3.0) * startValue.y + (float) Math.pow(t, 2.0) * 3.0f * fraction * controlPoint1.y + t * 3.0f * fraction * fraction * controlPoint2.y + (float) Math.pow(fraction, 3.0) * endValue.y;
            return pointF;
        }
    }

    private class FlowAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        private View view;

        public FlowAnimatorUpdateListener(View target) {
            view = target;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // Alpha falls from 1 to 0 over the animation. Scale is set only while the fraction is
            // below 0.1, growing as fraction * 15 to just under 1.5, and then keeps its last value
            // for the rest of the flight.
            float alpha = 1.0f - animation.getAnimatedFraction();
            float scale = animation.getAnimatedFraction();
            PointF value = (PointF) animation.getAnimatedValue();
            ViewCompat.setX(view, value.x);
            ViewCompat.setY(view, value.y);
            ViewCompat.setAlpha(view, alpha);
            if (scale < 0.1f) {
                ViewCompat.setScaleX(view, scale * 15);
                ViewCompat.setScaleY(view, scale * 15);
            }
        }
    }

    private class RemoveOnEndListener extends AnimatorListenerAdapter {
        private View view;

        public RemoveOnEndListener(View view) {
            this.view = view;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            // Removing each finished icon stops the layout from collecting one child per like.
            removeView(view);
        }
    }

}
