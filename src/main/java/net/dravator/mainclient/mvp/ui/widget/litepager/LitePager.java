/*
 * Stacks its children at the horizontal centre and spreads them into left, centre and right
 * positions with translation, scale and alpha rather than with layout. The slots list holds that
 * order and is rebuilt from the children whenever their count changes. The view in slot 1 is the
 * selected one, and a custom drawing order puts it on top. A horizontal drag longer than the touch
 * slop rotates the slots, animates the children to their new places and reports the new selection,
 * while the scroll state moves through DRAGGING, SETTLING and back to IDLE.
 */
package net.dravator.mainclient.mvp.ui.widget.litepager;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 三张卡片的轮播：选中的卡片居中、原大、在最上层；其余两张缩小半透明分列左右。
 * 左右滑动切换选中卡片，最后一个子 View 初始为选中。
 */
public class LitePager extends ViewGroup {

    public static final int STATE_IDLE = 0;
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_SETTLING = 2;

    /**
     * Size and opacity of the unselected cards; the selected card is drawn at 1.
     */
    private static final float SIDE_SCALE = 0.8f;
    private static final float SIDE_ALPHA = 0.6f;
    /**
     * Milliseconds, used both for the card animations and for the settle timer in moveSelection.
     */
    private static final long DURATION = 300;

    public interface OnItemSelectedListener {
        void onItemSelected(View view);
    }

    public interface OnPageScrollStateListener {
        void onStateChanged(int state);
    }

    /** 按槽位排列：0 左、1 中（选中）、2 右 */
    private final List<View> slots = new ArrayList<>();
    private OnItemSelectedListener onItemSelectedListener;
    private OnPageScrollStateListener onScrollListener;
    private final int touchSlop;
    private float downX;
    private boolean dragging;
    private int state = STATE_IDLE;

    public LitePager(Context context) {
        this(context, null);
    }

    public LitePager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setChildrenDrawingOrderEnabled(true);
        AnimationScaleHelper.resetDurationScale();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public void setOnScrollListener(OnPageScrollStateListener listener) {
        this.onScrollListener = listener;
    }

    public View getSelectedChild() {
        ensureSlots();
        // Slot 1 when there are at least two children, the only child when there is one, and null
        // when there are none.
        return slots.size() > 1 ? slots.get(1) : (slots.isEmpty() ? null : slots.get(0));
    }

    private void ensureSlots() {
        // Rebuilt only when the count changes; reordering children without changing their count
        // keeps the old slots.
        if (slots.size() == getChildCount()) {
            return;
        }
        slots.clear();
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        // 最后一个子 View 居中，其余依次在左、右
        View center = getChildAt(count - 1);
        // With 3 children A, B, C the slots become A, C, B: A on the left, C in the centre, B on
        // the right. A single child becomes the only slot.
        if (count > 1) {
            slots.add(getChildAt(0));
        }
        slots.add(center);
        for (int i = 1; i < count - 1; i++) {
            slots.add(getChildAt(i));
        }
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int drawingPosition) {
        ensureSlots();
        View selected = getSelectedChild();
        // Draws the selected child last and the rest in index order; e.g. 3 children with child 0
        // selected are drawn as 1, 2, 0.
        int selectedIndex = selected == null ? -1 : indexOfChild(selected);
        if (selectedIndex < 0 || selectedIndex >= childCount) {
            return drawingPosition;
        }
        if (drawingPosition == childCount - 1) {
            return selectedIndex;
        }
        return drawingPosition >= selectedIndex ? drawingPosition + 1 : drawingPosition;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Takes the full offered width; the height is the tallest visible child plus padding,
        // limited by the spec.
        setMeasuredDimension(width, resolveSize(maxHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        ensureSlots();
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int cw = child.getMeasuredWidth();
            // Each visible child is laid out centred; applySlots then shifts the side cards with
            // translation.
            int left = (width - cw) / 2;
            child.layout(left, getPaddingTop(), left + cw, getPaddingTop() + child.getMeasuredHeight());
        }
        applySlots(false);
    }

    private float slotOffset(View child, int slot) {
        if (slots.size() < 2 || slot == 1) {
            return 0;
        }
        // Half the card's width, capped at a third of the pager's width; e.g. a 300px card in a
        // 600px pager moves 150px. Slot 0 goes left and any later slot goes right.
        float offset = Math.min(child.getWidth() * 0.5f, getWidth() / 3f);
        return slot == 0 ? -offset : offset;
    }

    private void applySlots(boolean animate) {
        for (int i = 0; i < slots.size(); i++) {
            View child = slots.get(i);
            // Only slot 1, or the lone child, is shown at full size and opacity.
            boolean selected = child == getSelectedChild();
            float scale = selected ? 1f : SIDE_SCALE;
            float alpha = selected ? 1f : SIDE_ALPHA;
            float tx = slotOffset(child, i);
            if (animate) {
                child.animate().translationX(tx).scaleX(scale).scaleY(scale).alpha(alpha).setDuration(DURATION).start();
            } else {
                child.setTranslationX(tx);
                child.setScaleX(scale);
                child.setScaleY(scale);
                child.setAlpha(alpha);
            }
        }
        // Redraws so that getChildDrawingOrder puts the new selection on top.
        invalidate();
    }

    /**
     * @param toRight true 选中右侧卡片（向左滑），false 选中左侧卡片（向右滑）
     */
    private void moveSelection(boolean toRight) {
        ensureSlots();
        if (slots.size() < 2) {
            setState(STATE_IDLE);
            return;
        }
        if (slots.size() == 2) {
            // 两张时左右对调即可
            slots.add(slots.remove(0));
        } else if (toRight) {
            // The left card moves to the end, so the right card reaches slot 1: A, C, B becomes C,
            // B, A, and B is selected.
            slots.add(slots.remove(0));
        } else {
            // The right card moves to the front, so the left card reaches slot 1: A, C, B becomes
            // B, A, C, and A is selected.
            slots.add(0, slots.remove(slots.size() - 1));
        }
        setState(STATE_SETTLING);
        applySlots(true);
        // Animates the pager's alpha to its own current value, only as a timer of DURATION. Its
        // end returns the state to IDLE, and the listener is cleared so later animate() calls on
        // this view do not reuse it.
        animate().setDuration(DURATION).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animate().setListener(null);
                setState(STATE_IDLE);
            }
        }).alpha(getAlpha()).start();
        // Reported right away, while the cards are still animating.
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(getSelectedChild());
        }
    }

    private void setState(int newState) {
        // Listeners hear only real changes of state.
        if (state != newState) {
            state = newState;
            if (onScrollListener != null) {
                onScrollListener.onStateChanged(newState);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only horizontal distance counts. Once past the slop, the gesture is taken from
                // the children and the parent is asked not to take it.
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    setState(STATE_DRAGGING);
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                // Claims the gesture when no child consumed the down event.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    setState(STATE_DRAGGING);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // When the gesture was intercepted, downX still holds the value recorded in
                // onInterceptTouchEvent.
                float dx = ev.getX() - downX;
                // A released drag longer than the slop moves the selection, and a finger moving
                // left (dx < 0) selects the right card. Short drags and cancels just return to
                // IDLE.
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && dragging && Math.abs(dx) > touchSlop) {
                    moveSelection(dx < 0);
                } else {
                    setState(STATE_IDLE);
                }
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
