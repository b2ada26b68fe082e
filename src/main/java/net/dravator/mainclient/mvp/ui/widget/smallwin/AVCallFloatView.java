/*
 * A draggable floating video window. It inflates a landscape or portrait layout and moves itself
 * by writing finger positions into shared WindowManager.LayoutParams. When the finger lifts, a
 * press that stayed within touch slop counts as a tap and goes to the OpenVideoListener; any other
 * release snaps the window toward a side edge using a self-reposting AutoMoveTask. The owner must
 * call setParams with the same params object it passes to addView, and call setIsShowing, before
 * touches arrive. While mIsAnimating is set, onTouchEvent swallows every event.
 */
package net.dravator.mainclient.mvp.ui.widget.smallwin;

import android.content.Context;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

import net.dravator.mainclient.R;

import timber.log.Timber;

public class AVCallFloatView extends FrameLayout {

    /**
     * Horizontal gap in dp kept from the left or right edge when snapping; 0 means the window sits
     * flush with the edge.
     */
    public static final float MIN_MARGIN_DP = 0;
    /**
     * Vertical margin in dp (48) kept from the top and bottom when snapping; SmallWinManager also
     * uses it to place the window above the bottom edge.
     */
    public static final float BOTTOM_MARGIN_DP = 38 + 10;
    private static final String TAG = "AVCallFloatView";

    /**
     * Finger position inside the view at ACTION_DOWN; subtracting it from raw screen coordinates
     * keeps the grabbed point under the finger during a drag.
     */
    private float mTouchOffsetX;
    private float mTouchOffsetY;
    private float mRawX;
    private float mRawY;

    /**
     * Raw position at ACTION_DOWN, compared on ACTION_UP with the last move position to tell a tap
     * from a drag.
     */
    private float mDownRawX;
    private float mDownRawY;

    /**
     * Set by snapToEdge and cleared by AutoMoveTask when it finishes or finds the view hidden;
     * onTouchEvent ignores input while it is true.
     */
    private boolean mIsAnimating = false;

    /**
     * Set by the owner; AutoMoveTask stops as soon as this is false, so no layout update reaches a
     * window that is not shown.
     */
    private boolean mIsShowing = false;
    private boolean mIsPortrait = false;

    //window manager
    private WindowManager mWindowManager = null;
    /**
     * Null until setParams is called. updatePosition, snapToEdge and AutoMoveTask all write into
     * this object and hand it to updateViewLayout.
     */
    private WindowManager.LayoutParams mLayoutParams = null;

    public AVCallFloatView(Context context) {
        super(context);
        // This constructor always uses the landscape layout.
        mIsPortrait = false;
        initView(mIsPortrait);
    }

    public AVCallFloatView(Context context, boolean isPortrait) {
        super(context);
        mIsPortrait = isPortrait;
        initView(isPortrait);
    }

    public interface OpenVideoListener {
        void onOpenVideo(Context context);
    }

    OpenVideoListener mOpenVideoListener;

    public void setOpenVideoListener(OpenVideoListener openVideoListener) {
        this.mOpenVideoListener = openVideoListener;
    }

    /**
     * Computes a delta (target minus current position) toward the left or right edge and a
     * vertical correction, then starts an eased move.
     */
    private void snapToEdge(MotionEvent event) {
        mIsAnimating = true;

        int endPosX = 0;
        int endPosY = 0;

        Point windownSize = new Point(0, 0);

        mWindowManager.getDefaultDisplay().getSize(windownSize);

        int windowW = mWindowManager.getDefaultDisplay().getWidth();
        int windowH = mWindowManager.getDefaultDisplay().getHeight();

        // Horizontal centre of the window in screen pixels, used to pick the nearer side.
        int windowCenterX = mLayoutParams.x + getWidth() / 2;

        // Both left branches move to x = margin. For example, with x = 200 the delta is 0 - 200 =
        // -200.
        if (windowCenterX <= getWidth() / 2) {
            endPosX = dpToPx(MIN_MARGIN_DP);
            endPosX -= mLayoutParams.x;
        } else if (windowCenterX <= windowW / 2) {
            endPosX = dpToPx(MIN_MARGIN_DP);
            endPosX -= mLayoutParams.x;
        } else if (windowCenterX >= windowW - getWidth() / 2 - dpToPx(25f)) {
            endPosX = windowW - mLayoutParams.x - getWidth();
            endPosX -= dpToPx(MIN_MARGIN_DP);
        } else {
            endPosX = windowW - mLayoutParams.x - getWidth();
            endPosX -= dpToPx(MIN_MARGIN_DP);
        }


        // If the window is above the margin it moves down to the margin. If its bottom plus the
        // margin still fits, it does not move vertically. Otherwise it moves up so its bottom sits
        // one margin above the display bottom. At density 2 the margin is 96px, so y = 50 gives
        // endPosY = 46.
        if (mLayoutParams.y < dpToPx(BOTTOM_MARGIN_DP)) {
            endPosY = dpToPx(BOTTOM_MARGIN_DP);
            endPosY -= mLayoutParams.y;
        } else if (mLayoutParams.y + getHeight() + dpToPx(BOTTOM_MARGIN_DP) < windowH) {
            endPosY = 0;
        } else {
            endPosY = windowH - dpToPx(BOTTOM_MARGIN_DP);
            endPosY -= mLayoutParams.y;
            endPosY -= getHeight();
        }
        // Duration scales with the larger delta's share of the screen: 600 ms per full width or
        // 900 ms per full height. 240 of 1080 gives 133 ms. A negative delta is made positive by
        // Math.abs at the post. Zero deltas give 0 ms, so the first run ends at once.
        int duration = 0;
        if (Math.abs(endPosX) > Math.abs(endPosY)) {
            float percent = (float) endPosX / (float) windowW;
            duration = (int) (600 * percent);
        } else {
            float percent = (float) endPosY / (float) windowH;
            duration = (int) (900 * percent);
        }
        // The task snapshots mLayoutParams x/y as its start position when it is constructed, which
        // happens here.
        post(new AutoMoveTask(Math.abs(duration), endPosX, endPosY, System.currentTimeMillis()));
    }

    /**
     * Inflates with no parent, so the root view's own layout_ attributes are not applied, then
     * adds the result as this frame's only child.
     */
    private void initView(boolean isPortrait) {
        mWindowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);

        int resLayout = R.layout.video_window_layout;
        if (isPortrait) {
            resLayout = R.layout.video_window_portrait_layout;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View root = inflater.inflate(resLayout, null);

        addView(root);
    }


    /**
     * 更新悬浮窗视图
     */
    private void updatePosition() {
        // The new top-left corner is the raw finger position minus the grab offset, e.g. raw 500
        // with offset 40 gives x = 460. The corner is then clamped to the range 0 to the display
        // width or height.
        mLayoutParams.x = (int) (mRawX - mTouchOffsetX);
        mLayoutParams.y = (int) (mRawY - mTouchOffsetY);
        int startX = mLayoutParams.x;
        if (startX <= 0) {
            mLayoutParams.x = 0;
        }
        if (mLayoutParams.x >= mWindowManager.getDefaultDisplay().getWidth()) {
            mLayoutParams.x = mWindowManager.getDefaultDisplay().getWidth();
        }
        if (mLayoutParams.y <= 0) {
            mLayoutParams.y = 0;
        }
        if (mLayoutParams.y >= mWindowManager.getDefaultDisplay().getHeight()) {
            mLayoutParams.y = mWindowManager.getDefaultDisplay().getHeight();
        }
        Timber.i("移动后：mParams.x==" + mLayoutParams.x + "；mParams.y==" + mLayoutParams.y);
        // Requires this view to be attached to mWindowManager already; SmallWinManager does that
        // in show.
        mWindowManager.updateViewLayout(this, mLayoutParams);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    /**
     * Adds 0.5 before truncating to round to the nearest pixel: 25dp at density 2.75 is 68.75,
     * plus 0.5 is 69.25, giving 69.
     */
    public int dpToPx(float dp) {
        return (int) ((dp * getContext().getResources().getDisplayMetrics().density) + 0.5f);
    }

    /**
     * Moves the window from its start position by the given delta over mDuration with
     * accelerate-decelerate easing, reposting itself about every 16 ms.
     */
    class AutoMoveTask implements Runnable {
        private int mDeltaX = 0;
        private int mDeltaY = 0;
        private long mStartTime = 0;
        /**
         * This default is always overwritten by the constructor.
         */
        private int mDuration = 1100;
        private Interpolator mInterpolator = null;

        private int mStartX = 0;
        private int mStartY = 0;

        public AutoMoveTask(int duration, int deltaX, int deltaY, long startTime) {
            mDuration = duration;
            mStartTime = startTime;
            mInterpolator = new AccelerateDecelerateInterpolator();

            mDeltaX = deltaX;
            mDeltaY = deltaY;

            mStartX = mLayoutParams.x;
            mStartY = mLayoutParams.y;
        }

        @Override
        public void run() {
            // Once the elapsed time reaches the duration, the task stops without reposting and
            // re-enables touch; the window keeps its last drawn position.
            boolean bThisEnd = (System.currentTimeMillis() >= mStartTime + mDuration);
            if (bThisEnd) {
                mIsAnimating = false;
                return;
            }
            // Fraction of time elapsed, from 0 to 1, passed through the easing curve. Halfway in
            // time gives 0.5, so half of each delta is applied.
            float currPercent = (float) (System.currentTimeMillis() - mStartTime) / (float) mDuration;
            float percent = mInterpolator.getInterpolation(currPercent);
            int offsetX = (int) (mDeltaX * percent);
            int offsetY = (int) (mDeltaY * percent);
            int newPosX = mStartX + offsetX;
            int newPosY = mStartY + offsetY;
            mLayoutParams.x = newPosX;
            mLayoutParams.y = newPosY;

            // The params have already been changed at this point, but a hidden view gets no
            // updateViewLayout call and the animation ends.
            if (!mIsShowing) {
                mIsAnimating = false;
                return;
            }
            // Pulls the window onto the left edge, or onto the right limit (display width minus
            // view width), when it is within 100 px of either.
            if (mLayoutParams.x < 100) {
                mLayoutParams.x = 0;
            } else {
                int maxX = mWindowManager.getDefaultDisplay().getWidth() - getWidth();
                if (Math.abs(maxX - mLayoutParams.x) < 100) {
                    mLayoutParams.x = maxX;
                }
            }
            mWindowManager.updateViewLayout(AVCallFloatView.this, mLayoutParams);
            // About 60 frames per second.
            postDelayed(this, 16);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {

        // Consumes events while snapping so a drag cannot fight the running animation.
        if (mIsAnimating)
            return true;

        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mTouchOffsetX = e.getX();
                mTouchOffsetY = e.getY();
                mDownRawX = e.getRawX();
                mDownRawY = e.getRawY();
                mRawX = e.getRawX();
                mRawY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:

                mRawX = e.getRawX();
                mRawY = e.getRawY();
                updatePosition();
                break;
            case MotionEvent.ACTION_UP:
                // The last recorded raw position comes from DOWN or MOVE, not UP. If the whole
                // gesture stayed within the touch slop on both axes, it counts as a tap.
                if (Math.abs(mDownRawX - mRawX) <= ViewConfiguration.get(getContext()).getScaledTouchSlop()
                        && Math.abs(mDownRawY - mRawY) <= ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    if (mOpenVideoListener != null) {
                        mOpenVideoListener.onOpenVideo(getContext());
                    }
                } else {
                    snapToEdge(e);
                }
                break;
        }
        // Always returns true so this view receives the full gesture after DOWN.
        return true;
    }

    public void setIsShowing(boolean isShowing) {
        this.mIsShowing = isShowing;
    }

    /**
     * The view mutates this object directly, so it must be the same instance that was passed to
     * WindowManager.addView.
     */
    public void setParams(WindowManager.LayoutParams params) {
        this.mLayoutParams = params;
    }


}
