/*
 * Two view-space rectangles drive everything: imageRect, where the fitted bitmap is drawn, and
 * frame, which stays inside it. Every operation that swaps the bitmap lays out imageRect again and
 * then resets frame. doClip maps frame back to bitmap pixels. Until the view has a size, imageRect
 * is empty, so nothing draws, touches fall through and doClip does nothing; onSizeChanged lays the
 * picture out later.
 */
package com.lantavel.picture_edit.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lantavel.picture_edit.core.EditMode;

/**
 * Picture canvas with a clip frame. The picture is shown fitted to the view; in CLIP mode a frame
 * over it can be moved and resized from its corners (keeping the clip ratio when one is set, and
 * only when free style is on when none is). doClip cuts the picture to the frame, rotateClip turns
 * it a quarter turn to the left, reduceClip puts the frame back on the whole picture.
 * The ratio is height / width (0.5625 is 16:9, 0 means any shape).
 */
public class IMGView extends View {

    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint shadePaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF imageRect = new RectF();
    private final RectF frame = new RectF();
    private final float touchSlop;
    /**
     * Each side a corner drag asks for is at least 48 dp, but fitFrame and the final clamp to
     * imageRect are not bound by it.
     */
    private final float minFrame;

    private Bitmap bitmap;
    private EditMode mode = EditMode.NONE;
    /**
     * Height / width of the frame; 0 or less means no fixed ratio.
     */
    private float ratio;
    private boolean freeStyleCropEnabled = true;

    /**
     * Index of the corner being dragged, as numbered by cornerAt, or -1; set on ACTION_DOWN and
     * cleared on up or cancel.
     */
    private int dragCorner = -1;
    private boolean dragMove;
    private float lastX;
    private float lastY;

    public IMGView(Context context) {
        this(context, null);
    }

    public IMGView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IMGView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        touchSlop = 24 * density;
        minFrame = 48 * density;
        shadePaint.setColor(0x99000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
    }

    /**
     * Layout runs before resetFrame because the frame is built from imageRect; if the view is not
     * yet measured, both stay empty until onSizeChanged.
     */
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        layoutImage();
        resetFrame();
        invalidate();
    }

    public void setMode(EditMode mode) {
        this.mode = mode == null ? EditMode.NONE : mode;
        invalidate();
    }

    /** Clip ratio (height / width) given when the canvas opens. */
    public void changeClipRatio(float ratio) {
        this.ratio = ratio;
        resetFrame();
        invalidate();
    }

    public void setFreeStyleCropEnabled(boolean enabled) {
        this.freeStyleCropEnabled = enabled;
    }

    /** Frame back on the whole picture. */
    public void reduceClip() {
        fitFrame(0f);
        invalidate();
    }

    /** Frame back to the largest centred frame of the clip ratio. */
    public void reduceClipWithRatio() {
        resetFrame();
        invalidate();
    }

    /** Quarter turn to the left; the frame goes back on the whole picture. */
    public void rotateClip() {
        // rotate lays the picture out again first, because the rotated bitmap swaps width and
        // height and so changes imageRect.
        rotate();
        fitFrame(0f);
        invalidate();
    }

    /** Quarter turn to the left; the frame goes back to the clip ratio. */
    public void rotateClipWithRatio() {
        rotate();
        resetFrame();
        invalidate();
    }

    /** Cuts the picture to the frame (in CLIP mode) and shows the result. */
    public void doClip() {
        if (bitmap == null || mode != EditMode.CLIP || imageRect.isEmpty()) {
            return;
        }
        // View pixels to bitmap pixels; one factor serves both axes because layoutImage scales
        // evenly. Example: a 1000 px wide bitmap drawn 500 px wide gives 2, so a frame edge 100 px
        // right of imageRect.left maps to column 200.
        float scale = bitmap.getWidth() / imageRect.width();
        int left = clamp(Math.round((frame.left - imageRect.left) * scale), 0, bitmap.getWidth() - 1);
        int top = clamp(Math.round((frame.top - imageRect.top) * scale), 0, bitmap.getHeight() - 1);
        // Origin stays inside the bitmap, and each size is at least 1 and no more than what
        // remains from the origin, so rounding at the edges never makes the cut run past the
        // bitmap.
        int width = clamp(Math.round(frame.width() * scale), 1, bitmap.getWidth() - left);
        int height = clamp(Math.round(frame.height() * scale), 1, bitmap.getHeight() - top);
        // The cut bitmap is laid out afresh and the frame then covers all of it.
        bitmap = Bitmap.createBitmap(bitmap, left, top, width, height);
        layoutImage();
        fitFrame(0f);
        invalidate();
    }

    /** The picture as it stands now. */
    public Bitmap saveBitmap() {
        return bitmap;
    }

    private void rotate() {
        if (bitmap == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(-90);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        layoutImage();
    }

    private void resetFrame() {
        fitFrame(ratio);
    }

    /** Largest frame of the given ratio (0: the picture's own) centred on the picture. */
    private void fitFrame(float r) {
        if (imageRect.isEmpty()) {
            frame.setEmpty();
            return;
        }
        if (r <= 0f) {
            frame.set(imageRect);
            return;
        }
        // Start from full width; if the height this ratio gives is too tall, use full height and
        // derive the width. Example: an 800x400 imageRect with ratio 1 gives 800 tall, too much,
        // so the frame is 400x400, centred.
        float width = imageRect.width();
        float height = width * r;
        if (height > imageRect.height()) {
            height = imageRect.height();
            width = height / r;
        }
        frame.set(imageRect.centerX() - width / 2, imageRect.centerY() - height / 2,
                imageRect.centerX() + width / 2, imageRect.centerY() + height / 2);
    }

    private void layoutImage() {
        imageRect.setEmpty();
        // Empty until there is both a bitmap and a measured size; every caller then sees an empty
        // imageRect and skips its work.
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // Fit-centre scale, the smaller of the two axis ratios. Example: a 1080x1920 view and a
        // 2000x1000 bitmap give min(0.54, 1.92) = 0.54, so the picture is 1080x540, centred
        // vertically.
        float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        float width = bitmap.getWidth() * scale;
        float height = bitmap.getHeight() * scale;
        imageRect.set((getWidth() - width) / 2, (getHeight() - height) / 2,
                (getWidth() + width) / 2, (getHeight() + height) / 2);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A size change puts the frame back to the clip ratio and drops any dragged frame.
        layoutImage();
        resetFrame();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || imageRect.isEmpty()) {
            return;
        }
        canvas.drawBitmap(bitmap, null, imageRect, bitmapPaint);
        if (mode == EditMode.CLIP && !frame.isEmpty()) {
            // Four shade bands surround the frame: full width above and below it, then left and
            // right at frame height, so no area is shaded twice.
            canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, frame.top, shadePaint);
            canvas.drawRect(imageRect.left, frame.bottom, imageRect.right, imageRect.bottom, shadePaint);
            canvas.drawRect(imageRect.left, frame.top, frame.left, frame.bottom, shadePaint);
            canvas.drawRect(frame.right, frame.top, imageRect.right, frame.bottom, shadePaint);
            canvas.drawRect(frame, framePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mode != EditMode.CLIP || frame.isEmpty()) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragCorner = cornerAt(x, y);
                // A corner grab wins over a move; a touch inside the frame but away from the
                // corners moves it.
                dragMove = dragCorner < 0 && frame.contains(x, y);
                lastX = x;
                lastY = y;
                // Returning false when neither applies means the rest of this gesture is not
                // delivered to this view.
                return dragCorner >= 0 || dragMove;
            case MotionEvent.ACTION_MOVE:
                if (dragCorner >= 0) {
                    resizeFrame(dragCorner, x, y);
                } else if (dragMove) {
                    moveFrame(x - lastX, y - lastY);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragCorner = -1;
                dragMove = false;
                return true;
            default:
                return true;
        }
    }

    /** 0 top-left, 1 top-right, 2 bottom-right, 3 bottom-left, -1 none. */
    private int cornerAt(float x, float y) {
        float[][] corners = {{frame.left, frame.top}, {frame.right, frame.top},
                {frame.right, frame.bottom}, {frame.left, frame.bottom}};
        for (int i = 0; i < corners.length; i++) {
            if (Math.abs(x - corners[i][0]) <= touchSlop && Math.abs(y - corners[i][1]) <= touchSlop) {
                return i;
            }
        }
        return -1;
    }

    private void moveFrame(float dx, float dy) {
        // Each step is clamped so the frame's edges stay inside imageRect; e.g. with frame.left 5
        // px right of imageRect.left, a dx of -20 becomes -5.
        dx = Math.max(imageRect.left - frame.left, Math.min(dx, imageRect.right - frame.right));
        dy = Math.max(imageRect.top - frame.top, Math.min(dy, imageRect.bottom - frame.bottom));
        frame.offset(dx, dy);
    }

    private void resizeFrame(int corner, float x, float y) {
        // With no ratio and free style off, corners cannot resize, but moving still works.
        if (ratio <= 0f && !freeStyleCropEnabled) {
            return;
        }
        // the corner opposite the dragged one stays where it is
        float fixedX = corner == 0 || corner == 3 ? frame.right : frame.left;
        float fixedY = corner == 0 || corner == 1 ? frame.bottom : frame.top;
        x = Math.max(imageRect.left, Math.min(x, imageRect.right));
        y = Math.max(imageRect.top, Math.min(y, imageRect.bottom));
        float width = Math.max(minFrame, Math.abs(x - fixedX));
        float height = Math.max(minFrame, Math.abs(y - fixedY));
        if (ratio > 0f) {
            // With a ratio, height follows width, then both shrink to fit the room between the
            // fixed corner and the picture edge on the growing side. Example: ratio 0.5625 and
            // width 400 give 225; if only 200 px remain, height becomes 200 and width about 356.
            height = width * ratio;
            float maxHeight = fixedY == frame.bottom ? fixedY - imageRect.top : imageRect.bottom - fixedY;
            if (height > maxHeight) {
                height = maxHeight;
                width = height / ratio;
            }
            float maxWidth = fixedX == frame.right ? fixedX - imageRect.left : imageRect.right - fixedX;
            if (width > maxWidth) {
                width = maxWidth;
                height = width * ratio;
            }
        }
        // Free style: the frame extends from the fixed corner toward the finger, so dragging past
        // the fixed corner flips the side it grows on.
        float left = x < fixedX ? fixedX - width : fixedX;
        float top = y < fixedY ? fixedY - height : fixedY;
        if (ratio > 0f) {
            // With a ratio, the frame always grows toward the dragged corner's side, matching the
            // room measured above.
            left = fixedX == frame.right ? fixedX - width : fixedX;
            top = fixedY == frame.bottom ? fixedY - height : fixedY;
        }
        frame.set(Math.max(imageRect.left, left), Math.max(imageRect.top, top),
                Math.min(imageRect.right, left + width), Math.min(imageRect.bottom, top + height));
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(value, max));
    }
}
