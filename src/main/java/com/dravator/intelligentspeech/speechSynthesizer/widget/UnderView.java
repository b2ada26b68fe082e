/*
 * Holds a single child that the user can drag to the right with a finger. On release, the child
 * either slides off the right side and the MoveListener is told, or it slides back to where it was
 * laid out. Touch handling records the down point, moves the child on each move event and settles
 * it on up or cancel. The settling slide is a 250 ms translationX animation.
 */
package com.dravator.intelligentspeech.speechSynthesizer.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

public class UnderView extends RelativeLayout {
    /**
     * The x of the touch-down point; every drag distance is measured from it.
     */
    private float downX;
    private View movingView;
    private MoveListener moveListener;

    public UnderView(Context context) {
        this(context, null);
    }

    public UnderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UnderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Example: with width 1000 and a touch down at 100, releasing at 550 gives 450, which is more
     * than 400, so the child slides until its left edge reaches the right side and onFinish
     * follows. Releasing at 450 gives 350, so the child slides back to its laid-out position.
     */
    private void settle(float currentX) {
        if (currentX - downX > getWidth() * 0.4) {
            animateTranslation(getWidth() - movingView.getLeft(), true);
        } else {
            animateTranslation(-movingView.getLeft(), false);
        }
    }


    /**
     * Only rightward drags move the child; moving left of the start point holds it at translation
     * 0.
     */
    private void moveView(float moveX) {
        float dx = moveX - downX;
        if (dx < 0) {
            dx = 0;
        }
        movingView.setTranslationX(dx);
    }

    /**
     * Animates translationX to an absolute target. Only the dismiss path registers the end
     * listener, and onFinish is skipped when no MoveListener is set.
     */
    private void animateTranslation(float distance, boolean needFinish) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(movingView, "translationX", distance);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

            }
        });
        animator.setDuration(250).start();
        if (needFinish) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (moveListener != null) {
                        moveListener.onFinish();
                    }
                    super.onAnimationEnd(animation);
                }
            });
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Always returns true, so this view keeps the whole gesture. setmMoveView must have been
        // called before any touch arrives.
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                onAnimationEnd();
                // Because downX was just set to x, this resets the child to translation 0 at the
                // start of each touch.
                moveView(x);
                break;
            case MotionEvent.ACTION_MOVE:
                moveView(x);
                break;
            // A cancelled gesture settles the same way as a lifted finger.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                settle(x);
                break;
            default:
                break;
        }
        return true;
    }

    public void setMoveListen(MoveListener moveListener) {
        this.moveListener = moveListener;
    }

    /**
     * Removes every existing child, so the container holds only this view.
     */
    public void setmMoveView(View moveView) {
        this.movingView = moveView;
        this.removeAllViews();
        addView(moveView);
    }

    public interface MoveListener {
        /**
         * 滑动关闭动画结束时回调
         */
        void onFinish();
    }
}
