/*
 * Steadies app bar scrolling during a touch drag by locking onto the direction of the first
 * nonzero dy in each gesture. Later pre-scroll events in the opposite direction are reported as
 * fully consumed and never reach the base behavior, until their summed magnitude reaches slop
 * pixels; the lock then flips to the new direction. onStartNestedScroll and onStopNestedScroll
 * clear the shared lock state for touch gestures, so nothing carries over from one drag to the
 * next. Non-touch (fling) scrolls always go straight to AppBarLayout.Behavior.
 */
package net.dravator.mainclient.mvp.ui.news.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Locks the scroll direction during a touch scroll and swallows reverse scrolls until they exceed a slop distance.
 */
public class SpecialAreaTimelineAppBarBehavior extends AppBarLayout.Behavior {

    private static final String TAG = "AreaTimelineScroll";

    /**
     * Threshold in dp, converted to pixels with rounding; for example 28 dp at density 3.0 gives
     * (int) (84 + 0.5) = 84 px.
     */
    private static final int SLOP_DP = 28;

    /**
     * 0 while unlocked, 1 for dy > 0 and -1 for dy < 0.
     */
    private int lockedDirection = 0;
    private int slop;
    /**
     * Summed |dy| of consecutive opposite-direction events; any event in the locked direction sets
     * it back to 0, so only an unbroken reverse drag can reach slop.
     */
    private int reverseDistance = 0;
    /**
     * Only used to limit the swallow log message to the first three events of a gesture.
     */
    private int swallowedReverseCount = 0;

    /**
     * Leaves slop at 0; onStartNestedScroll computes it on the first touch gesture.
     */
    public SpecialAreaTimelineAppBarBehavior() {
        super();
    }

    public SpecialAreaTimelineAppBarBehavior(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        slop = dpToPx(context, SLOP_DP);
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout abl,
                                  @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        // Offset and range are read only for log messages.
        final int offset = getTopAndBottomOffset();
        final int range = abl.getTotalScrollRange();
        if (type == ViewCompat.TYPE_TOUCH && dy != 0) {
            final int direction = dy > 0 ? 1 : -1;
            if (lockedDirection == 0) {
                lockedDirection = direction;
                reverseDistance = 0;
                log("appbarLockDirection, direction=" + lockedDirection + ", offset=" + offset + ", range=" + range);
            } else if (lockedDirection != direction && !shouldUnlockOnReverse(direction, dy)) {
                // Claims the whole vertical delta and returns before super, so the app bar offset
                // does not change for this event.
                consumed[1] = dy;
                swallowedReverseCount++;
                if (swallowedReverseCount <= 3) {
                    log("appbarSwallowReverse, dy=" + dy
                            + ", lockedDirection=" + lockedDirection
                            + ", reverseDistance=" + reverseDistance
                            + ", offset=" + offset
                            + ", range=" + range
                            + ", target=" + target.getClass().getSimpleName());
                }
                return;
            } else if (lockedDirection == direction) {
                reverseDistance = 0;
            }
        }
        super.onNestedPreScroll(coordinatorLayout, abl, target, dx, dy, consumed, type);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child,
                                         @NonNull View directTargetChild, @NonNull View target, int nestedScrollAxes, int type) {
        if (type == ViewCompat.TYPE_TOUCH) {
            lockedDirection = 0;
            reverseDistance = 0;
            swallowedReverseCount = 0;
            // Covers the no-arg constructor, where slop was never computed.
            if (slop == 0) {
                slop = dpToPx(child.getContext(), SLOP_DP);
            }
        }
        return super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes, type);
    }

    @Override
    public void onStopNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout abl,
                                     @NonNull View target, int type) {
        if (type == ViewCompat.TYPE_TOUCH) {
            log("appbarStopNestedScroll, direction=" + lockedDirection
                    + ", reverseDistance=" + reverseDistance
                    + ", swallowedReverseCount=" + swallowedReverseCount
                    + ", offset=" + getTopAndBottomOffset());
            lockedDirection = 0;
            reverseDistance = 0;
            swallowedReverseCount = 0;
        }
        super.onStopNestedScroll(coordinatorLayout, abl, target, type);
    }

    /**
     * Returns true only once the accumulated reverse distance reaches slop, after it has switched
     * lockedDirection and cleared the counter.
     */
    private boolean shouldUnlockOnReverse(int newDirection, int dy) {
        reverseDistance += Math.abs(dy);
        if (reverseDistance >= slop) {
            lockedDirection = newDirection;
            reverseDistance = 0;
            log("appbarUnlockReverse, newDirection=" + lockedDirection + ", slop=" + slop);
            return true;
        }
        return false;
    }

    private int dpToPx(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel instead of truncating.
        return (int) (dp * density + 0.5f);
    }

    private void log(String message) {
        // Logging is disabled.
    }
}
