/*
 * Base FrameLayout for a floating view that stays within screen bounds and can be eased to the
 * nearer side edge. Helpers record the touch-down position and time and compute drag positions
 * from the raw finger offset, clamped vertically between the status bar height and the screen
 * height. A MagnetViewListener is told about clicks and releases. MagnetAnimator posts itself on
 * the main looper and moves the view a growing fraction of the remaining distance on each run
 * until 400 ms have passed.
 */
package net.dravator.mainclient.mvp.tools.floatingview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import net.dravator.mainclient.mvp.tools.device.ScreenUtils2;

public class FloatingMagnetView extends FrameLayout {
    /**
     * Presses shorter than this many milliseconds count as a click in isClickGesture.
     */
    private static final int CLICK_TIME_THRESHOLD = 150;
    /**
     * Gap in pixels that snapToEdge leaves between the view and the side edge.
     */
    public static final int MARGIN = 13;
    /**
     * Largest left x that keeps the view on screen: screen width minus view width, set by
     * updateBounds.
     */
    protected int maxX;
    private int maxY;
    private long pressTimestamp;
    /**
     * 拖动时的最小Y值
     */
    private int minY;
    private float touchRawX;
    private float touchRawY;
    private float viewStartX;
    private float viewStartY;
    private MagnetViewListener magnetListener;
    protected MagnetAnimator animator;

    public FloatingMagnetView(Context context) {
        this(context, null);
    }

    public FloatingMagnetView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingMagnetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        animator = new MagnetAnimator();

        // This runs during construction, before layout, so getWidth() is 0 in updateBounds and
        // maxX equals the full screen width until updateBounds runs again.
        minY = ScreenUtils2.getStatusBarHeight(getContext());
        updateBounds();
    }

    private void moveBy(float dx, float dy) {
        setX(getX() + dx);
        setY(getY() + dy);
    }

    private void moveWithTouch(MotionEvent event) {
        // The view follows the finger: start position plus finger movement since touch-down.
        // Example: view at y 200, finger down at raw y 500 and now at 450 gives 150, raised to
        // minY if the status bar is taller.
        float nextX = viewStartX + event.getRawX() - touchRawX;
        float nextY = viewStartY + event.getRawY() - touchRawY;
        if (nextY < minY) {
            nextY = minY;
        }
        // The bottom clamp keeps the whole view above maxY; x is not clamped.
        if (nextY > maxY - getHeight()) {
            nextY = maxY - getHeight();
        }
        setX(nextX);
        setY(nextY);
    }

    private void recordTouchDown(MotionEvent event) {
        viewStartX = getX();
        viewStartY = getY();
        touchRawX = event.getRawX();
        touchRawY = event.getRawY();
        pressTimestamp = System.currentTimeMillis();
    }

    public void setMagnetViewListener(MagnetViewListener listener) {
        this.magnetListener = listener;
    }

    protected void notifyListenerClick() {
        if (magnetListener != null) {
            magnetListener.onClick(FloatingMagnetView.this);
        }
    }

    protected boolean isOnLeftHalf() {
        // Compares against half of maxX; e.g. a 1080 px screen and a 200 px view give maxX 880, so
        // x below 440 counts as the left half.
        return getX() < maxX / 2;
    }

    protected boolean isClickGesture() {
        return System.currentTimeMillis() - pressTimestamp < CLICK_TIME_THRESHOLD;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public void snapToEdge() {
        // The left half snaps to x = MARGIN and the right half to maxX - MARGIN; y stays where it
        // is.
        float targetX = isOnLeftHalf() ? MARGIN : maxX - MARGIN;
        animator.animateTo(targetX, getY());
    }

    protected void updateBounds() {
        int mMaxX = ScreenUtils2.getScreenWidth(getContext()) - getWidth();
        this.maxX = mMaxX;
        maxY = ScreenUtils2.getScreenHeight(getContext());
    }

    public void notifyListenerRelease() {
        if (magnetListener != null) {
            magnetListener.onRelease(FloatingMagnetView.this);
        }
    }

    protected class MagnetAnimator implements Runnable {

        private Handler handler;
        private long startTime;
        private float targetX;
        private float targetY;

        MagnetAnimator() {
            handler = new Handler(Looper.getMainLooper());
        }


        private void cancelPending() {
            handler.removeCallbacks(this);
        }

        void animateTo(float targetX, float targetY) {
            this.targetX = targetX;
            this.targetY = targetY;
            startTime = System.currentTimeMillis();
            // Each call resets the start time, so a new target restarts the 400 ms window.
            handler.post(this);
        }

        @Override
        public void run() {
            // 如果View还没加入window，直接不处理
            if (FloatingMagnetView.this.getRootView() == null || FloatingMagnetView.this.getRootView().getParent() == null) {
                return;
            }
            float percent;
            // percent grows from 0 to 1 over 400 ms, and each step moves by that fraction of the
            // distance still left, so the motion eases out. Example: 200 ms in and 100 px from the
            // target, the view moves 50 px; at 400 ms percent is 1, the view lands on the target
            // and no further run is posted.
            percent = Math.min(1.0F, (System.currentTimeMillis() - startTime) / 400.0F);
            float x = (targetX - FloatingMagnetView.this.getX()) * percent;
            float y = (targetY - FloatingMagnetView.this.getY()) * percent;
            moveBy(x, y);
            if (percent < 1) {
                handler.post(this);
            }
        }
    }

}
