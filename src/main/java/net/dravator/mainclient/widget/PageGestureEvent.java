package net.dravator.mainclient.widget;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Watches a view for a horizontal swipe and tells the listener its direction; the view keeps
 * handling its own touches.
 */
public class PageGestureEvent {

	/** Smallest horizontal travel, in dp, that counts as a swipe. */
	private static final int MIN_DISTANCE_DP = 80;

	private final Context context;

	private GestureDetector detector;

	public PageGestureEvent(Context context) {
		this.context = context;
	}

	public void setGestureTouchView(View view, final GestureOrientationListener listener) {
		if (view == null) {
			return;
		}
		final float minDistance = MIN_DISTANCE_DP * context.getResources().getDisplayMetrics().density;
		detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				if (e1 == null || e2 == null) {
					return false;
				}
				float dx = e2.getX() - e1.getX();
				float dy = e2.getY() - e1.getY();
				if (Math.abs(dx) > minDistance && Math.abs(dx) > Math.abs(dy) * 2) {
					listener.orientation(dx < 0);
					return true;
				}
				return false;
			}
		});
		view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				detector.onTouchEvent(event);
				return false;
			}
		});
	}

	/** Feeds a touch of the watched view that the view itself consumes. */
	public void setGestureDetectorEvent(MotionEvent ev) {
		if (detector != null) {
			detector.onTouchEvent(ev);
		}
	}

	/**
	 * Told of a horizontal swipe: isLeft when the finger moved to the left.
	 */
	public interface GestureOrientationListener {
		void orientation(boolean isLeft);
	}
}
