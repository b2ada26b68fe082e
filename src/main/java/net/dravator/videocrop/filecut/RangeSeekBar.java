/*
 * Keeps the selection as two fractions of the track, leftPercent and rightPercent, and converts to
 * values in [minValue, maxValue] only in setCurrentRange, getCurrentRange and the listener calls.
 * The track is inset by thumbWidth on both sides so each thumb can sit fully outside the range it
 * bounds. A touch picks the nearer end on down and moves it on each move, keeping reservePercent
 * between the ends and reporting the whole range to the range listener; on up or cancel only the
 * moved end is reported. Moving an end hides the progress line until setProgress is called again.
 */
package net.dravator.videocrop.filecut;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 视频剪辑区间选择条：背景为视频帧缩略图，左右两个滑块选出 [min, max] 内的一段（两者之间至少保留
 * reserve），滑块之外变暗，播放时在区间内画出进度线。
 */
public class RangeSeekBar extends View {

    public interface OnRangeChangedListener {
        void onRangeChanged(RangeSeekBar bar, float leftValue, float rightValue);
    }

    public interface OnRangeLeftChangedListener {
        void onRangeLeftChanged(RangeSeekBar bar, float leftValue);
    }

    public interface OnRangeRightChangedListener {
        void onRangeRightChanged(RangeSeekBar bar, float rightValue);
    }

    private static final int TOUCH_NONE = 0;
    private static final int TOUCH_LEFT = 1;
    private static final int TOUCH_RIGHT = 2;

    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint shadePaint = new Paint();
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect srcRect = new Rect();
    private final RectF dstRect = new RectF();

    private Bitmap back;
    private float minValue = 0f;
    private float maxValue = 100f;
    /**
     * Minimum selection in value units; setReservePercent sets the fraction directly without
     * updating this value.
     */
    private float reserveValue = 0f;
    /**
     * Range ends as fractions of the bar, 0..1.
     */
    private float leftPercent = 0f;
    private float rightPercent = 1f;
    private float reservePercent = 0f;
    /**
     * Playback position as a fraction of the selected range; negative hides the line.
     */
    private float progressPercent = -1f;
    /**
     * Which end the current gesture drags; set on down and cleared on up or cancel.
     */
    private int touching = TOUCH_NONE;
    private final float thumbWidth;

    private OnRangeChangedListener rangeChangedListener;
    private OnRangeLeftChangedListener rangeLeftChangedListener;
    private OnRangeRightChangedListener rangeRightChangedListener;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        thumbWidth = 12 * density;
        // Alpha 0x99 is about 60% black over the frames outside the selection.
        shadePaint.setColor(Color.argb(0x99, 0, 0, 0));
        thumbPaint.setColor(Color.WHITE);
        progressPaint.setColor(Color.WHITE);
        progressPaint.setStrokeWidth(2 * density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Width always takes the spec size; height falls back to 60dp, e.g. 120px at density 2,
        // unless the parent gives an exact height.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec)
                : (int) (60 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(width, height);
    }

    /**
     * Sets the value range, the smallest allowed selection and the number of cells (unused steps).
     */
    public void initRange(float min, float max, float reserve, int cells) {
        // Raised so the span is never zero or negative before it is divided by, e.g. initRange(5,
        // 5, ...) uses max 6.
        if (max <= min) {
            max = min + 1f;
        }
        minValue = min;
        maxValue = max;
        reserveValue = Math.max(0f, reserve);
        // Example: min 0, max 10000, reserve 3000 give 0.3; a reserve larger than the span is
        // capped at 1.
        reservePercent = Math.min(1f, reserveValue / (maxValue - minValue));
        // Resets the selection to the whole range but does not redraw; refresh() invalidates.
        leftPercent = 0f;
        rightPercent = 1f;
    }

    public void setReservePercent(float percent) {
        reservePercent = Math.max(0f, Math.min(1f, percent));
    }

    public void refresh() {
        invalidate();
    }

    public void setCurrentRange(float left, float right) {
        float span = maxValue - minValue;
        float l = (left - minValue) / span;
        float r = (right - minValue) / span;
        l = Math.max(0f, Math.min(1f, l));
        r = Math.max(0f, Math.min(1f, r));
        // Widens a too-narrow range, moving left only if right hits the end: reserve 0.3, l 0.8, r
        // 0.9 give r 1.0 and l 0.7.
        if (r - l < reservePercent) {
            r = Math.min(1f, l + reservePercent);
            l = Math.max(0f, r - reservePercent);
        }
        leftPercent = l;
        rightPercent = r;
        invalidate();
    }

    /**
     * The selected range as values: [left, right].
     */
    public float[] getCurrentRange() {
        // Example: min 0, max 10000, left 0.25, right 0.75 give [2500, 7500].
        float span = maxValue - minValue;
        return new float[]{minValue + leftPercent * span, minValue + rightPercent * span};
    }

    public void setProgress(float percent) {
        // Fraction of the selected range: values above 1 draw at the right end and negatives hide
        // the line.
        progressPercent = percent;
        invalidate();
    }

    public void stopProgress() {
        progressPercent = -1f;
        invalidate();
    }

    public void setBack(Bitmap bitmap) {
        back = bitmap;
        invalidate();
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        rangeChangedListener = listener;
    }

    public void setOnRangeLeftChangedListener(OnRangeLeftChangedListener listener) {
        rangeLeftChangedListener = listener;
    }

    public void setOnRangeRightChangedListener(OnRangeRightChangedListener listener) {
        rangeRightChangedListener = listener;
    }

    private float trackWidth() {
        // At least 1 so the division in onTouchEvent never divides by zero before layout or on
        // very narrow views.
        return Math.max(1f, getWidth() - 2 * thumbWidth);
    }

    private float xOf(float percent) {
        // Example: width 600, thumb 24 give a track of 552, so 0.5 maps to 24 + 276 = 300.
        return thumbWidth + percent * trackWidth();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        float trackLeft = thumbWidth;
        float trackRight = thumbWidth + trackWidth();
        // A recycled bitmap is skipped because drawing it would throw.
        if (back != null && !back.isRecycled()) {
            srcRect.set(0, 0, back.getWidth(), back.getHeight());
            // The frames are stretched to the track, so their aspect ratio is not kept.
            dstRect.set(trackLeft, 0, trackRight, height);
            canvas.drawBitmap(back, srcRect, dstRect, bitmapPaint);
        }
        float leftX = xOf(leftPercent);
        float rightX = xOf(rightPercent);
        canvas.drawRect(trackLeft, 0, leftX, height, shadePaint);
        canvas.drawRect(rightX, 0, trackRight, height, shadePaint);
        // Thumbs lie outside the range, the left to its left and the right to its right, so their
        // inner edges mark the selection.
        canvas.drawRect(leftX - thumbWidth, 0, leftX, height, thumbPaint);
        canvas.drawRect(rightX, 0, rightX + thumbWidth, height, thumbPaint);
        if (progressPercent >= 0f) {
            // Placed inside the selection: leftX 100, rightX 300, progress 0.5 give 200.
            float x = leftX + Math.min(1f, progressPercent) * (rightX - leftX);
            canvas.drawLine(x, 0, x, height, progressPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Can fall outside 0..1 when touching a thumb or the margins; moveTo clamps it.
        float percent = (event.getX() - thumbWidth) / trackWidth();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer end follows the finger.
                float toLeft = Math.abs(percent - leftPercent);
                float toRight = Math.abs(percent - rightPercent);
                // Ties go to the left end, e.g. when both ends sit at the same point.
                touching = toLeft <= toRight ? TOUCH_LEFT : TOUCH_RIGHT;
                if (getParent() != null) {
                    // Stops a scrolling parent from taking over the drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                moveTo(percent);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(percent);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float[] range = getCurrentRange();
                if (touching == TOUCH_LEFT && rangeLeftChangedListener != null) {
                    // Reports the final value of the dragged end only.
                    rangeLeftChangedListener.onRangeLeftChanged(this, range[0]);
                } else if (touching == TOUCH_RIGHT && rangeRightChangedListener != null) {
                    rangeRightChangedListener.onRangeRightChanged(this, range[1]);
                }
                touching = TOUCH_NONE;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveTo(float percent) {
        percent = Math.max(0f, Math.min(1f, percent));
        if (touching == TOUCH_LEFT) {
            // Left cannot pass right minus the reserve: right 0.6, reserve 0.3, finger at 0.5 give
            // left 0.3.
            leftPercent = Math.min(percent, rightPercent - reservePercent);
            leftPercent = Math.max(0f, leftPercent);
        } else if (touching == TOUCH_RIGHT) {
            // Right cannot come closer to left than the reserve, then is capped at the track end.
            rightPercent = Math.max(percent, leftPercent + reservePercent);
            rightPercent = Math.min(1f, rightPercent);
        } else {
            // With no end being dragged nothing changes and no listener is called.
            return;
        }
        // The progress line is hidden because the range it was drawn in has moved.
        progressPercent = -1f;
        invalidate();
        if (rangeChangedListener != null) {
            float[] range = getCurrentRange();
            rangeChangedListener.onRangeChanged(this, range[0], range[1]);
        }
    }
}
