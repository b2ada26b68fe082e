/*
 * Each child is measured to exactly this view's width and laid out in a row, and paging works by
 * scrolling this view's own content, not by moving the children. The current page is kept in
 * curScreen, and onMeasure scrolls back to it after any size change. snapToScreen starts a
 * Scroller animation that computeScroll advances one frame at a time. onInterceptTouchEvent takes
 * over a gesture once it runs sideways past the touch slop or starts while an animation runs;
 * onTouchEvent then follows the finger and, on release, picks the page from the fling speed or
 * from the nearest half page.
 */
package net.dravator.mainclient.widget.grid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Pages its children side by side, one screen wide each. A sideways drag or fling turns the page,
 * and the page reached is reported to the PageListener. With the return status set (a single
 * page), touches are left to the children and the parent.
 */
public class GridScrollView extends ViewGroup {

	public interface PageListener {
		void page(int page);
	}

	/**
	 * Pixels per second, since the tracker's velocity is computed with units of 1000 ms.
	 */
	private static final int SNAP_VELOCITY = 600;

	private final Scroller scroller;
	private final int touchSlop;
	private VelocityTracker velocityTracker;
	private PageListener pageListener;
	/**
	 * Index of the page shown or being animated to; snapToScreen and setToScreen keep it within 0
	 * to childCount - 1.
	 */
	private int curScreen;
	private float lastX;
	private float downX;
	private boolean dragging;
	/**
	 * While true, both touch handlers return false, so this view neither steals nor handles a
	 * gesture.
	 */
	private boolean returnstatus;

	public GridScrollView(Context context) {
		this(context, null);
	}

	public GridScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setPageListener(PageListener pageListener) {
		this.pageListener = pageListener;
	}

	public void setReturnstatus(boolean returnstatus) {
		this.returnstatus = returnstatus;
	}

	/** Jumps to the page without animation. */
	public void setToScreen(int whichScreen) {
		// Clamps the index: with 5 children, 7 becomes 4; with no children, Math.max(0, -1) makes
		// it 0.
		whichScreen = Math.max(0, Math.min(whichScreen, Math.max(0, getChildCount() - 1)));
		curScreen = whichScreen;
		// Stops any running snap, or computeScroll would keep moving the view away from the page
		// just set.
		scroller.forceFinished(true);
		scrollTo(whichScreen * getWidth(), 0);
		if (pageListener != null) {
			pageListener.page(whichScreen);
		}
	}

	public void snapToScreen(int whichScreen) {
		whichScreen = Math.max(0, Math.min(whichScreen, Math.max(0, getChildCount() - 1)));
		// Distance left to scroll: width 720, scrollX 900, page 1 gives 720 - 900 = -180.
		int delta = whichScreen * getWidth() - getScrollX();
		// The duration is twice the distance in milliseconds, so -180 px animates over 360 ms.
		scroller.startScroll(getScrollX(), 0, delta, 0, Math.abs(delta) * 2);
		curScreen = whichScreen;
		// Redrawing calls computeScroll, which drives the animation.
		invalidate();
		// The listener hears the target page when the animation starts, not when it ends.
		if (pageListener != null) {
			pageListener.page(whichScreen);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		for (int i = 0; i < getChildCount(); i++) {
			// Each page is forced to the full width, while the height keeps the parent's mode.
			getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(height, MeasureSpec.getMode(heightMeasureSpec)));
		}
		// Keeps the same page in view after the width changes.
		scrollTo(curScreen * width, 0);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// GONE children take no space, so page n sits at n * width only while no earlier child is
		// GONE.
		int left = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() != View.GONE) {
				int width = child.getMeasuredWidth();
				child.layout(left, 0, left + width, child.getMeasuredHeight());
				left += width;
			}
		}
	}

	@Override
	public void computeScroll() {
		// Returns true while the animation still has frames left.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			// Requests the next frame until the scroller finishes.
			postInvalidate();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (returnstatus) {
			return false;
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = ev.getX();
			// A press during an animation is intercepted at once, so the finger catches the moving
			// pages.
			dragging = !scroller.isFinished();
			break;
		case MotionEvent.ACTION_MOVE:
			// Only sideways distance from the press counts, so vertical drags stay with the
			// children.
			if (Math.abs(ev.getX() - downX) > touchSlop) {
				dragging = true;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			break;
		}
		// Once this returns true, the rest of the gesture goes to onTouchEvent.
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (returnstatus) {
			return false;
		}
		// Obtained lazily per gesture and recycled on release.
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);
		float x = ev.getX();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (!scroller.isFinished()) {
				scroller.abortAnimation();
			}
			lastX = x;
			break;
		case MotionEvent.ACTION_MOVE:
			// Positive when the finger moves left, which scrolls toward later pages.
			int deltaX = (int) (lastX - x);
			lastX = x;
			// The furthest scroll is the last page's left edge; the clamp stops the content from
			// being dragged past either end.
			int max = Math.max(0, (getChildCount() - 1) * getWidth());
			scrollTo(Math.max(0, Math.min(max, getScrollX() + deltaX)), 0);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			velocityTracker.computeCurrentVelocity(1000);
			int velocityX = (int) velocityTracker.getXVelocity();
			// A positive velocity is a fling to the right, which goes back a page.
			if (velocityX > SNAP_VELOCITY && curScreen > 0) {
				snapToScreen(curScreen - 1);
			} else if (velocityX < -SNAP_VELOCITY && curScreen < getChildCount() - 1) {
				snapToScreen(curScreen + 1);
			} else if (getWidth() > 0) {
				// Nearest page: with width 720, scrollX 400 gives (400 + 360) / 720 = 1, and
				// scrollX 300 gives 0.
				snapToScreen((getScrollX() + getWidth() / 2) / getWidth());
			}
			velocityTracker.recycle();
			velocityTracker = null;
			dragging = false;
			break;
		}
		// Returning true keeps the rest of the gesture coming here.
		return true;
	}
}
