/*
 * Lays out adapter-supplied item views in a single row or column, scrolls them by drag, fling and
 * programmatic calls, and reports taps on items. setAdapter and every adapter data change run
 * rebuildChildren, which creates and binds one child per item in adapter order, so a child's index
 * is its adapter position; the scroll and click code relies on that. Measuring sums children along
 * the orientation axis, onLayout places them end to end from zero, and every scroll path clamps
 * the offset to the range from zero to total children size minus view size. Touches go through
 * onInterceptTouchEvent, which records the down point and claims drags along the axis, then
 * onTouchEvent, which drags, flings, springs back or dispatches a click, while computeScroll
 * advances the shared OverScroller frame by frame.
 */
package net.dravator.mainclient.mvp.ui.widget.scrolllayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.dravator.mainclient.R;

public class ScrollLayout extends ViewGroup {
    private static final String TAG = "ScrollLayout";

    public static final int ORIENTATION_HORIZONTAL = 0;
    public static final int ORIENTATION_VERTICAL = 1;

    /**
     * Set from the first styleable attribute in init or by setOrientation; selects the axis
     * children stack on and the only axis touch scrolls.
     */
    private int orientation = ORIENTATION_HORIZONTAL;
    private OverScroller scroller;
    private VelocityTracker velocityTracker;
    /**
     * Thresholds come from ViewConfiguration in pixels, so they scale with screen density.
     */
    private int touchSlop;
    private int minFlingVelocity;
    private int maxFlingVelocity;
    /**
     * Previous touch point, turned into a scroll delta on each MOVE.
     */
    private float lastX, lastY;
    /**
     * Point of the last ACTION_DOWN, recorded in onInterceptTouchEvent and read by onTouchEvent to
     * tell a tap from a drag.
     */
    private float downX, downY;
    /**
     * Latches true once any MOVE strays at least touchSlop from the down point on either axis;
     * reset only on the next down.
     */
    private boolean movedBeyondSlop;
    /**
     * Holders pooled by view type, emptied at the start of each rebuild.
     */
    private final ViewRecycler viewRecycler = new ViewRecycler();
    private ScrollLayoutAdapter<?, ?> adapter;
    private OnItemClickListener2 onItemClickListener;
    /**
     * Set by setAdapter and consumed by the next onLayout, so the first scroll to the current
     * position runs once children have bounds.
     */
    private boolean pendingInitialScroll = false; // 用于处理初始滑动

    private static class ViewRecycler {
        /**
         * Maps a view type to a stack of spare holders: getRecycledView pops from the end and
         * putRecycledView skips a holder already in the list, so a list never holds the same
         * holder twice.
         */
        private final Map<Integer, List<ScrollViewHolder>> views = new HashMap<>();

        public void clear() {
            views.clear();
        }

        /**
         * Returns null when the type has no list or its list is empty; the caller then creates a
         * new holder.
         */
        public ScrollViewHolder getRecycledView(int viewType) {
            List<ScrollViewHolder> recycledViews = views.get(viewType);
            if (recycledViews != null && !recycledViews.isEmpty()) {
                return recycledViews.remove(recycledViews.size() - 1);
            }
            return null;
        }

        public void putRecycledView(ScrollViewHolder holder, int viewType) {
            List<ScrollViewHolder> recycledViews = views.get(viewType);
            if (recycledViews == null) {
                recycledViews = new ArrayList<>();
                views.put(viewType, recycledViews);
            }
            if (!recycledViews.contains(holder)) {
                recycledViews.add(holder);
            }
        }
    }

    /**
     * Receives the tapped child and its child index, which equals its adapter position.
     */
    public interface OnItemClickListener2 {
        void onItemClick(View view, int position);
    }

    public ScrollLayout(Context context) {
        this(context, null);
    }

    public ScrollLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * Converts a point in this view's coordinates to content coordinates by adding the scroll
     * offset, since children keep their laid-out bounds while scrolling shifts the drawing. Scans
     * from the last child down so the one drawn on top wins where bounds overlap; left and top
     * edges are inclusive, right and bottom exclusive. Example: a tap at x 50 with scrollX 300 is
     * tested as content x 350.
     */
    private View findChildAt(int x, int y) {
        int actualX = x + getScrollX();
        int actualY = y + getScrollY();

        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child.getVisibility() == VISIBLE &&
                    actualX >= child.getLeft() && actualX < child.getRight() &&
                    actualY >= child.getTop() && actualY < child.getBottom()) {
                return child;
            }
        }
        return null;
    }

    private void init(AttributeSet attrs) {
        // Reads the orientation from index 0 of the styleable array, defaulting to horizontal;
        // recycle must come after the read because it returns the array for reuse.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ScrollLayoutStyleable);
        orientation = typedArray.getInt(0, ORIENTATION_HORIZONTAL);
        typedArray.recycle();

        scroller = new OverScroller(getContext());
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();

        // Lets children draw outside their own bounds instead of being clipped to them.
        setClipChildren(false);
    }

    /**
     * Runs on every adapter data change. The scroll is posted so it runs after the layout pass
     * that rebuildChildren requests, when children have bounds; with no items the offset returns
     * to the start.
     */
    private void scrollToCurrentPosition() {
        rebuildChildren();
        post(new Runnable() {
            @Override
            public void run() {
                if (adapter != null && adapter.getItemCount() > 0) {
                    smoothScrollToPosition(adapter.getCurrentPosition());
                } else {
                    scrollTo(0, 0); // 如果没有内容，保持在起始位置
                }
            }
        });
    }

    /**
     * Discards every child and builds one view per adapter item in order, so child i always holds
     * item i; scrollToPosition, smoothScrollToPosition and click handling look children up by that
     * index. Views without layout params get WRAP_CONTENT on both axes so measureChild has params
     * to read. With no adapter or no items the layout is left empty.
     */
    private void rebuildChildren() {
        removeAllViews();
        viewRecycler.clear();
        if (adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        for (int i = 0; i < adapter.getItemCount(); i++) {
            ScrollViewHolder holder = viewRecycler.getRecycledView(adapter.getItemViewType(i));
            if (holder == null) {
                holder = adapter.onCreateViewHolder(this, adapter.getItemViewType(i));
            }
            adapter.onBindViewHolder(holder, i);
            if (holder.itemView.getLayoutParams() == null) {
                holder.itemView.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                ));
            }
            addView(holder.itemView);
        }
        // New children have no size until measured and laid out, so scroll code posted after this
        // call sees real bounds.
        requestLayout();
        invalidate();
    }

    /**
     * Sums measured heights of children that are not GONE; it feeds the scroll range, so it only
     * holds real values after a measure pass.
     */
    private int getTotalChildrenHeight() {
        int totalHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                totalHeight += child.getMeasuredHeight();
            }
        }
        return totalHeight;
    }

    private int getTotalChildrenWidth() {
        int totalWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                totalWidth += child.getMeasuredWidth();
            }
        }
        return totalWidth;
    }

    /**
     * Clamps the range at zero when content is smaller than the view, then has the OverScroller
     * animate back if the offset lies outside it; computeScroll applies the frames. Example:
     * content 1000 wide in a 400-wide view gives a range of 0 to 600.
     */
    private void springBackToBounds() {
        int maxScrollX = getTotalChildrenWidth() - getWidth();
        if (maxScrollX < 0) maxScrollX = 0;
        int maxScrollY = getTotalChildrenHeight() - getHeight();
        if (maxScrollY < 0) maxScrollY = 0;
        scroller.springBack(getScrollX(), getScrollY(), 0, maxScrollX, 0, maxScrollY);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset advances the animation by elapsed time and returns false once it has
        // finished, so an idle scroller leaves the offset alone. Each frame goes through the
        // clamping scrollTo override, and postInvalidate requests the next frame until the
        // animation ends.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            if (!scroller.isFinished()) {
                postInvalidate();
            }
        }
    }

    /**
     * Starts a momentum scroll from the current offset within the clamped range; velocities are in
     * pixels per second with the sign of the offset change, which is why onTouchEvent passes the
     * negated finger velocity. Half the view size is the allowed over-fling distance, and
     * invalidate starts the computeScroll loop.
     */
    public void fling(int velocityX, int velocityY) {
        int maxScrollX = getTotalChildrenWidth() - getWidth();
        if (maxScrollX < 0) maxScrollX = 0;
        int maxScrollY = getTotalChildrenHeight() - getHeight();
        if (maxScrollY < 0) maxScrollY = 0;
        scroller.fling(
                getScrollX(), getScrollY(),
                velocityX, velocityY,
                0, maxScrollX,
                0, maxScrollY,
                getWidth() / 2,
                getHeight() / 2
        );
        invalidate();
    }

    public int getOrientation() {
        return orientation;
    }

    /**
     * Jumps without animation so the child at this position is centred in the view as far as the
     * scroll range allows. Out-of-range positions and a missing or empty adapter are ignored.
     */
    public void scrollToPosition(int position) {
        if (adapter == null || adapter.getItemCount() == 0 || position < 0 || position >= adapter.getItemCount()) {
            return;
        }

        // Before the first layout, or while one is pending, children lack valid bounds, so the
        // call is reposted to the message queue and repeats until the view has a size and
        // children.
        if (isLayoutRequested() || getWidth() == 0 || getHeight() == 0 || getChildCount() == 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    scrollToPosition(position);
                }
            });
            return;
        }

        View targetChild = getChildAt(position);
        // When no child sits at the index yet, one retry is scheduled 50 ms later, and it runs
        // only if the child exists by then.
        if (targetChild == null) {
            // 目标子视图尚未就绪，稍后重试
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getChildAt(position) != null) {
                        scrollToPosition(position);
                    }
                }
            }, 50);
            return;
        }

        int targetX = 0;
        int targetY = 0;

        if (orientation == ORIENTATION_HORIZONTAL) {
            // Child centre minus half the view width. Example: a child at left 300 and 100 wide in
            // a 400-wide view gives 300 + 50 - 200 = 150; the first child, at left 0, gives a
            // negative value that is clamped to 0 below.
            targetX = targetChild.getLeft() + targetChild.getMeasuredWidth() / 2 - getWidth() / 2;
        } else {
            targetY = targetChild.getTop() + targetChild.getMeasuredHeight() / 2 - getHeight() / 2;
        }

        int maxScrollX = getTotalChildrenWidth() - getWidth();
        if (maxScrollX < 0) maxScrollX = 0;
        int maxScrollY = getTotalChildrenHeight() - getHeight();
        if (maxScrollY < 0) maxScrollY = 0;

        targetX = Math.max(0, Math.min(targetX, maxScrollX));
        targetY = Math.max(0, Math.min(targetY, maxScrollY));

        // A running fling or smooth scroll would keep moving the offset in computeScroll, so it is
        // stopped before the jump.
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }

        scrollTo(targetX, targetY);
    }

    /**
     * Same centring and clamping as scrollToPosition but animated over 500 ms by the shared
     * OverScroller; called after data changes, on the first layout after setAdapter, and from the
     * adapter's setCurrentPosition.
     */
    public void smoothScrollToPosition(int position) {
        if (adapter == null || adapter.getItemCount() == 0 || position < 0 || position >= adapter.getItemCount()) {
            return;
        }

        if (isLayoutRequested() || getWidth() == 0 || getHeight() == 0 || getChildCount() == 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    smoothScrollToPosition(position);
                }
            });
            return;
        }

        View targetChild = getChildAt(position);
        if (targetChild == null) {
            // 目标子视图尚未就绪，稍后重试
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getChildAt(position) != null) {
                        smoothScrollToPosition(position);
                    }
                }
            }, 50);
            return;
        }

        int targetX = 0;
        int targetY = 0;

        if (orientation == ORIENTATION_HORIZONTAL) {
            targetX = targetChild.getLeft() + targetChild.getMeasuredWidth() / 2 - getWidth() / 2;
        } else {
            targetY = targetChild.getTop() + targetChild.getMeasuredHeight() / 2 - getHeight() / 2;
        }

        int maxScrollX = getTotalChildrenWidth() - getWidth();
        if (maxScrollX < 0) maxScrollX = 0;
        int maxScrollY = getTotalChildrenHeight() - getHeight();
        if (maxScrollY < 0) maxScrollY = 0;

        targetX = Math.max(0, Math.min(targetX, maxScrollX));
        targetY = Math.max(0, Math.min(targetY, maxScrollY));

        // Already at the target: no new animation starts, and any running one is left as it is.
        if (Math.abs(targetX - getScrollX()) < 1 && Math.abs(targetY - getScrollY()) < 1) {
            return;
        }

        int deltaX = targetX - getScrollX();
        int deltaY = targetY - getScrollY();

        if (deltaX != 0 || deltaY != 0) {
            // startScroll replaces any animation in progress with one from the current offset by
            // the delta.
            scroller.startScroll(getScrollX(), getScrollY(), deltaX, deltaY, 500);
            invalidate();
        }
    }

    /**
     * Sees every event before the children do. DOWN is never intercepted, so a child can still get
     * the tap, but it resets the click state and stops a running animation, letting a touch catch
     * a fling. MOVE is claimed only when movement from the down point passes touchSlop along the
     * orientation axis and exceeds the other axis. Example, horizontal with slop 8: dx 12 and dy 5
     * intercepts, dx 12 and dy 15 does not. Claiming also asks ancestors not to take the gesture,
     * and UP or CANCEL lifts that request.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                lastY = y;
                downX = x;
                downY = y;
                movedBeyondSlop = false;
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(x - downX);
                float dy = Math.abs(y - downY);
                // Records leaving the slop on either axis even when the move is not claimed, so a
                // later UP is not treated as a click.
                if (dx >= touchSlop || dy >= touchSlop) movedBeyondSlop = true;
                if (orientation == ORIENTATION_HORIZONTAL) {
                    if (dx > touchSlop && dx > dy) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                        return true;
                    }
                } else {
                    if (dy > touchSlop && dy > dx) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                        return true;
                    }
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                return false;
        }
        return false;
    }

    /**
     * Places visible children end to end from 0 along the orientation axis at their measured
     * sizes, with the cross-axis edge at 0; GONE children take no space. These bounds are content
     * coordinates that scrolling shifts on screen.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int currentDimension = 0;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            if (orientation == ORIENTATION_HORIZONTAL) {
                child.layout(currentDimension, 0, currentDimension + childWidth, childHeight);
                currentDimension += childWidth;
            } else {
                child.layout(0, currentDimension, childWidth, currentDimension + childHeight);
                currentDimension += childHeight;
            }
        }

        // 处理初始滑动
        if (pendingInitialScroll && adapter != null && adapter.getItemCount() > 0) {
            smoothScrollToPosition(adapter.getCurrentPosition());
            // Cleared after one use, so later layouts do not scroll again; data changes scroll
            // through scrollToCurrentPosition instead.
            pendingInitialScroll = false;
        }
    }

    /**
     * Measures each visible child with this view's own specs, then takes the sum along the
     * orientation axis and the largest child across it; resolveSize lets an EXACTLY spec win and
     * caps the sum at an AT_MOST limit. Example: horizontal children 120, 80 and 200 wide under
     * AT_MOST 300 give a width of 300, leaving 100 pixels of scroll range.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int measuredWidth = 0;
        int measuredHeight = 0;
        int childCount = getChildCount();

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            if (orientation == ORIENTATION_HORIZONTAL) {
                measuredWidth += child.getMeasuredWidth();
                measuredHeight = Math.max(measuredHeight, child.getMeasuredHeight());
            } else {
                measuredWidth = Math.max(measuredWidth, child.getMeasuredWidth());
                measuredHeight += child.getMeasuredHeight();
            }
        }

        setMeasuredDimension(
                resolveSize(measuredWidth, widthMeasureSpec),
                resolveSize(measuredHeight, heightMeasureSpec)
        );
    }

    /**
     * Gets a position overScrollBy has already clamped and applies it through super.scrollTo,
     * skipping the override's range recomputation; the check avoids a scroll that would not move.
     */
    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        if (getScrollX() != scrollX || getScrollY() != scrollY) {
            super.scrollTo(scrollX, scrollY);
        }
    }

    /**
     * Handles the gesture once this view owns it, either because onInterceptTouchEvent claimed it
     * or because no child consumed the down. Every event feeds the VelocityTracker, which exists
     * only from the first event until UP or CANCEL. Returning true for every action keeps this
     * view the target for the rest of the gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);

        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Delta is previous minus current, so a finger moving left by 10 pixels gives +10
                // and scrolls the content forward; the int casts below drop fractions of a pixel.
                float deltaX = lastX - x;
                float deltaY = lastY - y;
                lastX = x;
                lastY = y;
                if (Math.abs(x - downX) >= touchSlop || Math.abs(y - downY) >= touchSlop) movedBeyondSlop = true;

                int maxScrollX = getTotalChildrenWidth() - getWidth();
                if (maxScrollX < 0) maxScrollX = 0;
                int maxScrollY = getTotalChildrenHeight() - getHeight();
                if (maxScrollY < 0) maxScrollY = 0;

                if (orientation == ORIENTATION_HORIZONTAL) {
                    // Only the orientation axis scrolls; the overScrollBy override clamps the
                    // result to 0 through the maximum and ignores the half-size overscroll
                    // arguments.
                    overScrollBy(
                            (int) deltaX,
                            0,
                            getScrollX(),
                            0,
                            maxScrollX,
                            0,
                            getWidth() / 2,
                            0,
                            true
                    );
                } else {
                    overScrollBy(
                            0,
                            (int) deltaY,
                            0,
                            getScrollY(),
                            0,
                            maxScrollY,
                            0,
                            getHeight() / 2,
                            true
                    );
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity in pixels per second, capped at the system maximum fling speed.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int xVelocity = (int) velocityTracker.getXVelocity();
                int yVelocity = (int) velocityTracker.getYVelocity();

                // The gesture counts as a click when the finger lifts without ever leaving touch
                // slop of the down point on both axes.
                boolean isClick = event.getAction() == MotionEvent.ACTION_UP && !movedBeyondSlop
                        && Math.abs(x - downX) < touchSlop && Math.abs(y - downY) < touchSlop;
                if (isClick && onItemClickListener != null) {
                    // The down point, not the lift point, picks the child, and its index is the
                    // adapter position; the listener runs first, then setCurrentPosition rebinds
                    // the children and scrolls to the item.
                    View clickedView = findChildAt((int) downX, (int) downY);
                    if (clickedView != null) {
                        int position = indexOfChild(clickedView);
                        if (position != -1) {
                            onItemClickListener.onItemClick(clickedView, position);
                            if (adapter != null) {
                                adapter.setCurrentPosition(position);
                            }
                        }
                    }
                } else {
                    if (orientation == ORIENTATION_HORIZONTAL) {
                        // Finger velocity is negated because the scroll offset grows as content
                        // moves against the finger; at or below minFlingVelocity the offset
                        // springs back into range instead.
                        if (Math.abs(xVelocity) > minFlingVelocity) {
                            fling(-xVelocity, 0);
                        } else {
                            springBackToBounds();
                        }
                    } else {
                        if (Math.abs(yVelocity) > minFlingVelocity) {
                            fling(0, -yVelocity);
                        } else {
                            springBackToBounds();
                        }
                    }
                }

                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                // Lets ancestors intercept again for the next gesture.
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
        }
        return true;
    }

    /**
     * Clamps hard: the new offset is limited to 0 through scrollRange, and the overscroll margins
     * and isTouchEvent are ignored, so a drag never moves past the ends. Example: scrollX 590,
     * delta 20 and range 600 give 600 with clampedX true.
     */
    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        int newX = scrollX + deltaX;
        int newY = scrollY + deltaY;

        boolean clampedX = false;
        boolean clampedY = false;

        if (newX > scrollRangeX) {
            newX = scrollRangeX;
            clampedX = true;
        } else if (newX < 0) {
            newX = 0;
            clampedX = true;
        }

        if (newY > scrollRangeY) {
            newY = scrollRangeY;
            clampedY = true;
        } else if (newY < 0) {
            newY = 0;
            clampedY = true;
        }

        onOverScrolled(newX, newY, clampedX, clampedY);

        return clampedX || clampedY;
    }

    /**
     * Every offset change, including OverScroller frames and View.scrollBy, which calls scrollTo,
     * is clamped here to 0 through total children size minus view size. Example: content 1000 wide
     * in a 400-wide view turns scrollTo(700, 0) into (600, 0); when content fits, both limits are
     * 0.
     */
    @Override
    public void scrollTo(int x, int y) {
        int maxScrollX = getTotalChildrenWidth() - getWidth();
        if (maxScrollX < 0) maxScrollX = 0;
        int maxScrollY = getTotalChildrenHeight() - getHeight();
        if (maxScrollY < 0) maxScrollY = 0;

        int targetX = x < 0 ? 0 : (x > maxScrollX ? maxScrollX : x);
        int targetY = y < 0 ? 0 : (y > maxScrollY ? maxScrollY : y);

        if (targetX != getScrollX() || targetY != getScrollY()) {
            super.scrollTo(targetX, targetY);
        }
    }

    /**
     * Detaches the previous adapter's listener so its later changes stop rebuilding this layout,
     * then hooks the new one: data changes rebuild and rescroll, the back-reference lets
     * setCurrentPosition scroll this view, and the pending flag defers the first scroll to
     * onLayout.
     */
    public void setAdapter(ScrollLayoutAdapter<?, ?> adapter) {
        if (this.adapter != null) {
            this.adapter.clearDataChangedListener();
        }
        this.adapter = adapter;
        if (this.adapter != null) {
            this.adapter.setDataChangedListener(new ScrollLayoutAdapter.DataChangedListener() {
                @Override
                public void onDataChanged() {
                    scrollToCurrentPosition();
                }
            });
            this.adapter.setScrollLayout(this); // 设置 ScrollLayout 引用
            pendingInitialScroll = true; // 标记需要初始滑动
            rebuildChildren();
        }
    }

    public void setOnItemClickListener(OnItemClickListener2 listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Rejects values other than the two constants; a change only requests layout, after which
     * measure and layout restack the existing children on the new axis.
     */
    public void setOrientation(int orientation) {
        if (orientation != ORIENTATION_HORIZONTAL && orientation != ORIENTATION_VERTICAL) {
            throw new IllegalArgumentException("Orientation must be HORIZONTAL or VERTICAL");
        }
        if (this.orientation != orientation) {
            this.orientation = orientation;
            requestLayout();
        }
    }
}
