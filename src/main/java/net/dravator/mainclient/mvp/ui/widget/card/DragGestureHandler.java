/*
 * Turns raw touch events into a tap and a drag lifecycle reported to a DragCallback.
 * handleTouchEvent feeds each event to a gesture detector, whose listener reports taps and turns
 * scroll events into drag starts or drag steps, and then handles down, up and cancel itself. The
 * shared scrolling flag marks an active drag: it is cleared on down and after up or cancel, and
 * set by the first scroll. A copy of the down event is kept until up or cancel, so onDragEnd gets
 * the gesture's start.
 */
package net.dravator.mainclient.mvp.ui.widget.card;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.core.view.GestureDetectorCompat;
import androidx.core.view.MotionEventCompat;

public class DragGestureHandler {

    public static String TAG = "DragGestureDetector";
    private GestureDetectorCompat gestureDetector;
    private DragCallback dragCallback;
    /**
     * An owned copy made with MotionEvent.obtain, recycled on the next down, up or cancel.
     */
    private MotionEvent downEvent;
    private boolean scrolling = false;

    public interface DragCallback {

        boolean onSingleTap();

        boolean onDragStart(MotionEvent start, MotionEvent current, float dx, float dy);

        boolean onDrag(MotionEvent start, MotionEvent current, float dx, float dy);

        boolean onDragEnd(MotionEvent start, MotionEvent end);

    }

    public DragGestureHandler(Context context, DragCallback dragCallback) {
        gestureDetector = new GestureDetectorCompat(context, new DragGestureListener());
        this.dragCallback = dragCallback;
    }

    public boolean handleTouchEvent(MotionEvent event) {
        // The detector runs first, so on up any tap or last scroll is reported before the drag
        // ends and scrolling resets.
        boolean result = gestureDetector.onTouchEvent(event);

        int action = MotionEventCompat.getActionMasked(event);

        switch (action) {

            case MotionEvent.ACTION_DOWN:
                if (downEvent != null) {
                    downEvent.recycle();
                }
                downEvent = MotionEvent.obtain(event);
                scrolling = false;
                // Down, up and cancel always report the event as handled; other actions return the
                // detector's result.
                result = true;
                break;

            case MotionEvent.ACTION_UP:
                if (scrolling) {
                    if (dragCallback != null && downEvent != null) {
                        dragCallback.onDragEnd(downEvent, event);
                    }

                }

                scrolling = false;
                if (downEvent != null) {
                    downEvent.recycle();
                    downEvent = null;
                }
                result = true;
                break;

            case MotionEvent.ACTION_CANCEL:
                if (scrolling) {
                    if (dragCallback != null && downEvent != null) {
                        dragCallback.onDragEnd(downEvent, event);
                    }

                }
                scrolling = false;
                if (downEvent != null) {
                    downEvent.recycle();
                    downEvent = null;
                }
                result = true;
                break;

            default:

                break;


        }

        return result;
    }

    class DragGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true keeps the detector tracking the gesture so it can deliver scroll and
            // tap callbacks.
            return true;
        }

        /**
         * dx and dy are the distance moved since the previous scroll event, as GestureDetector
         * reports them; the callback's return values are ignored here.
         */
        @Override
        public boolean onScroll(MotionEvent downEvent, MotionEvent currentEvent, float dx,
                                float dy) {
            if (dragCallback == null) {
                return false;
            }
            // The first scroll event of a gesture starts the drag, later ones continue it
            if (!scrolling) {
                dragCallback.onDragStart(downEvent, currentEvent, dx, dy);
                scrolling = true;
            } else {
                dragCallback.onDrag(downEvent, currentEvent, dx, dy);
            }

            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            if (dragCallback != null) {
                return dragCallback.onSingleTap();
            }
            return false;
        }

    }
}
