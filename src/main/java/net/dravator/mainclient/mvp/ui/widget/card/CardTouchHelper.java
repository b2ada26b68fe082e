package net.dravator.mainclient.mvp.ui.widget.card;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

/**
 * Decides who handles a touch gesture on a {@link CardStack}: the card content (taps, an inner
 * horizontal scroller such as a carousel), the surrounding list (vertical scrolling) or the stack
 * itself (dragging the top card).
 * <p>
 * CardStack calls {@link #processTouchEvent(MotionEvent, boolean)} from onInterceptTouchEvent
 * ({@code intercept = true}: returns whether the stack takes over the gesture) and from
 * onTouchEvent ({@code intercept = false}: returns whether the event goes to the stack's drag
 * handler). {@link #isDragging} is true while the top card is being dragged.
 * <p>
 * When the stack takes over in the middle of a gesture, the down event the children already
 * consumed is replayed once into the stack's onTouchEvent, so its gesture detector sees a whole
 * gesture.
 */
public class CardTouchHelper {

    /** True while the stack owns the gesture and drags the top card. */
    public boolean isDragging;

    private final CardStack stack;
    private final int touchSlop;
    private ViewGroup attachedParent;

    private boolean hasScrollableChild;
    private View childScroller;
    private FrameLayout topContainer;

    private float downX;
    private float downY;
    private MotionEvent downCopy;
    private boolean needReplay;
    private boolean replaying;

    public CardTouchHelper(Context context, CardStack stack) {
        this.stack = stack;
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Parent to ask for (or release) the gesture when the stack is not yet attached deeper. */
    public void attachParent(ViewGroup parent) {
        this.attachedParent = parent;
    }

    /**
     * Called on ACTION_DOWN with the horizontal scroller found in the top card (if any).
     */
    public void setTouchTarget(boolean hasChild, View childScroller, FrameLayout topContainer) {
        this.hasScrollableChild = hasChild;
        this.childScroller = childScroller;
        this.topContainer = topContainer;
    }

    public boolean processTouchEvent(MotionEvent ev, boolean intercept) {
        if (replaying) {
            return true;
        }
        int action = ev.getActionMasked();
        if (intercept) {
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    start(ev);
                    requestDisallow(true);
                    return false;
                case MotionEvent.ACTION_MOVE:
                    if (isDragging) {
                        return true;
                    }
                    if (decideDrag(ev)) {
                        isDragging = true;
                        needReplay = true;
                        return true;
                    }
                    return false;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    finish();
                    return false;
                default:
                    return isDragging;
            }
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Nothing inside took the gesture: the stack owns it from the start.
                start(ev);
                requestDisallow(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                replayDownIfNeeded();
                if (!isDragging && decideDrag(ev)) {
                    isDragging = true;
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                replayDownIfNeeded();
                finish();
                return true;
            default:
                return true;
        }
    }

    /**
     * Whether the movement so far is a card drag: beyond the touch slop, more horizontal than
     * vertical (vertical movement is released to the list), and not something an inner horizontal
     * scroller can still handle.
     */
    private boolean decideDrag(MotionEvent ev) {
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        if (Math.abs(dx) < touchSlop && Math.abs(dy) < touchSlop) {
            return false;
        }
        if (Math.abs(dy) > Math.abs(dx)) {
            requestDisallow(false);
            return false;
        }
        if (hasScrollableChild && childScroller != null
                && childScroller.canScrollHorizontally(dx < 0 ? 1 : -1)) {
            return false;
        }
        requestDisallow(true);
        return true;
    }

    private void start(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        isDragging = false;
        needReplay = false;
        recycleDown();
        downCopy = MotionEvent.obtain(ev);
    }

    private void replayDownIfNeeded() {
        if (needReplay && downCopy != null) {
            needReplay = false;
            replaying = true;
            try {
                stack.onTouchEvent(downCopy);
            } finally {
                replaying = false;
            }
        }
    }

    private void finish() {
        isDragging = false;
        needReplay = false;
        recycleDown();
    }

    private void recycleDown() {
        if (downCopy != null) {
            downCopy.recycle();
            downCopy = null;
        }
    }

    private void requestDisallow(boolean disallow) {
        ViewParent parent = stack.getParent();
        if (parent == null) {
            parent = attachedParent;
        }
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallow);
        }
    }
}
