/*
 * Both values map linearly onto the x range between two insets of one thumb radius each, which
 * holds the drawing and the touch handling together. A press picks the nearer thumb, and each move
 * sets that thumb to the finger's value, keeping low no higher than high. progressLow,
 * progressHigh and draggingLow are shared by onDraw, onTouchEvent and moveTo.
 */
package net.dravator.mainclient.widget.live_wgt;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A seek bar with two thumbs choosing a range from 0 to 100 (the part of a video to keep). The
 * listener hears when a drag starts, each change of the low and high values, and when it ends.
 */
public class DoubleSeekBar extends View {

    /**
     * Both values always lie in 0..MAX.
     */
    private static final int MAX = 100;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 10 dp in pixels; it is also the inset at each end of the track, and a third of it gives the
     * line width.
     */
    private final float thumbRadius;
    private int progressLow = 0;
    private int progressHigh = MAX;
    private boolean draggingLow;
    private OnSeekBarChangeListener listener;

    public DoubleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbRadius = 10 * context.getResources().getDisplayMetrics().density;
        trackPaint.setColor(0xffcccccc);
        trackPaint.setStrokeWidth(thumbRadius / 3);
        rangePaint.setColor(0xff2f8fe8);
        rangePaint.setStrokeWidth(thumbRadius / 3);
        thumbPaint.setColor(0xffffffff);
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        this.listener = listener;
    }

    private float xOf(int progress) {
        // With width 220 and a radius of 10, progress 50 lands at 10 + 200 * 50 / 100 = 110.
        return thumbRadius + (getWidth() - 2 * thumbRadius) * progress / MAX;
    }

    private int progressOf(float x) {
        // The inverse of xOf: x 110 gives round(100 * 100 / 200) = 50. The floor of 1 avoids
        // dividing by zero when the view is no wider than two radii.
        int progress = Math.round((x - thumbRadius) * MAX / Math.max(1f, getWidth() - 2 * thumbRadius));
        // Clamped, so touches beyond either end give 0 or 100.
        return Math.max(0, Math.min(MAX, progress));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        canvas.drawLine(thumbRadius, y, getWidth() - thumbRadius, y, trackPaint);
        canvas.drawLine(xOf(progressLow), y, xOf(progressHigh), y, rangePaint);
        canvas.drawCircle(xOf(progressLow), y, thumbRadius, thumbPaint);
        canvas.drawCircle(xOf(progressHigh), y, thumbRadius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Picks the thumb nearer the press; a tie goes to the low thumb.
                draggingLow = Math.abs(event.getX() - xOf(progressLow)) <= Math.abs(event.getX() - xOf(progressHigh));
                if (listener != null) {
                    listener.onProgressBefore();
                }
                // A press alone already moves the chosen thumb to the finger.
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onProgressAfter();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveTo(float x) {
        int progress = progressOf(x);
        // When the thumbs overlap, the direction of movement decides which one moves, so they can
        // part again: both at 40 and the finger at 30 moves the low thumb.
        if (progressLow == progressHigh && progress != progressLow) {
            draggingLow = progress < progressLow;
        }
        if (draggingLow) {
            // Each thumb stops at the other, so low never exceeds high.
            progressLow = Math.min(progress, progressHigh);
        } else {
            progressHigh = Math.max(progress, progressLow);
        }
        if (listener != null) {
            // Called on every move, even when neither value changed.
            listener.onProgressChanged(this, progressLow, progressHigh);
        }
        invalidate();
    }

    /**
     * Told when a drag starts, as the range changes, and when the drag ends.
     */
    public interface OnSeekBarChangeListener {
        void onProgressBefore();

        void onProgressChanged(DoubleSeekBar seekBar, int progressLow, int progressHigh);

        void onProgressAfter();
    }
}
