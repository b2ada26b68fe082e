/*
 * Draws a round shutter button and turns touches into either a tap or a hold-to-record gesture. A
 * press posts longPressRunnable after the system long-press timeout. If the finger is still down
 * when it fires, startRecord sets recording and notifies the listener, and the later up or cancel
 * calls endRecord. An up before the timeout removes the pending runnable and counts as a click.
 * The recording flag is read by both the touch handler and onDraw, so every change to it calls
 * invalidate to swap the drawn state.
 */
package net.dravator.mainclient.mvp.ui.baiduAr.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Shutter button of the AR screen: a tap takes a photo, a long press records until released.
 * Either gesture can be switched off. Releasing a recording shorter than the minimum reports
 * result 1 (too short), otherwise 0.
 */
public class BaiduArRecordButton extends View {

    /**
     * All three callbacks run on the UI thread, because they come from touch handling or from a
     * runnable posted to this view.
     */
    public interface RecordButtonListener {
        void onRecordStart();

        void onRecordEnd(int result);

        void onClick();
    }

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Kept as one field so removeCallbacks cancels exactly the instance posted on press; a fresh
     * lambda per press would never match.
     */
    private final Runnable longPressRunnable = this::startRecord;
    private RecordButtonListener listener;
    /**
     * Milliseconds compared against wall-clock elapsed time in endRecord; with the default 0 a
     * release is not flagged as too short.
     */
    private long minRecordTime;
    private boolean arMode;
    private boolean ignoreClick;
    private boolean ignoreLongTouch;
    private boolean recording;
    private long recordStartTime;

    public BaiduArRecordButton(Context context) {
        this(context, null);
    }

    public BaiduArRecordButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaiduArRecordButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(Color.WHITE);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.WHITE);
    }

    public void setRecordButtonListener(RecordButtonListener listener) {
        this.listener = listener;
    }

    public void setMinRecordTime(long minRecordTime) {
        this.minRecordTime = minRecordTime;
    }

    /**
     * In AR mode the button sits over the camera picture and is drawn hollow while idle.
     */
    public void setArMode(boolean arMode) {
        this.arMode = arMode;
        invalidate();
    }

    public void setIgnoreClick(boolean ignoreClick) {
        this.ignoreClick = ignoreClick;
    }

    public void setIgnoreLongTouch(boolean ignoreLongTouch) {
        this.ignoreLongTouch = ignoreLongTouch;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!ignoreLongTouch) {
                    // With ignoreLongTouch set nothing is posted, so recording never starts and
                    // every release goes to the click branch.
                    postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout());
                }
                // Returning true on ACTION_DOWN is what makes the view receive the rest of the
                // gesture.
                return true;
            case MotionEvent.ACTION_UP:
                // Cancel the pending start first, so a release before the timeout cannot start a
                // recording afterwards.
                removeCallbacks(longPressRunnable);
                if (recording) {
                    endRecord();
                } else if (!ignoreClick && listener != null) {
                    listener.onClick();
                }
                return true;
            // A cancelled gesture ends a running recording but never counts as a click.
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(longPressRunnable);
                if (recording) {
                    endRecord();
                }
                return true;
            default:
                return true;
        }
    }

    private void startRecord() {
        recording = true;
        recordStartTime = System.currentTimeMillis();
        invalidate();
        if (listener != null) {
            listener.onRecordStart();
        }
    }

    private void endRecord() {
        recording = false;
        invalidate();
        // Example with minRecordTime 1000: a hold of 800 ms gives 1, a hold of 1500 ms gives 0.
        int result = System.currentTimeMillis() - recordStartTime < minRecordTime ? 1 : 0;
        if (listener != null) {
            listener.onRecordEnd(result);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Largest circle that fits the view: a 200x120 view gives radius 60 and stroke 7.5, and
        // the ring is drawn at 56.25 so the stroke's outer edge meets the bounds.
        float radius = Math.min(cx, cy);
        // The view has zero size before layout, and nothing is drawn then.
        if (radius <= 0) {
            return;
        }
        float stroke = radius / 8f;
        ringPaint.setStrokeWidth(stroke);
        canvas.drawCircle(cx, cy, radius - stroke / 2f, ringPaint);
        // Recording shows a smaller red dot. When idle in AR mode only the ring is drawn.
        if (recording) {
            fillPaint.setColor(Color.RED);
            canvas.drawCircle(cx, cy, radius * 0.6f, fillPaint);
        } else if (!arMode) {
            fillPaint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, radius * 0.75f, fillPaint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops a pending start, so startRecord cannot fire after the view has left the window.
        removeCallbacks(longPressRunnable);
        super.onDetachedFromWindow();
    }
}
