/*
 * When touch is false, onInterceptTouchEvent and onTouchEvent return false without calling the
 * ViewPager versions, so swiping is off while child views still get their touches and
 * setCurrentItem still changes pages.
 */
package net.dravator.mainlib.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager of the tab pages whose swiping can be turned off with setTouch(false).
 */
public class UITabViewPager extends ViewPager {

	private boolean touch = true;

	public UITabViewPager(Context context) {
		super(context);
	}

	public UITabViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTouch(boolean touch) {
		this.touch = touch;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return touch && super.onInterceptTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return touch && super.onTouchEvent(event);
	}
}
