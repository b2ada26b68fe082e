/*
 * Draws the scanner overlay on every frame. getFrameRect centres a square no wider than rectWidth
 * or the view. onDraw masks the area around it, outlines it, paints the corner marks, the scan
 * line and the tip, and then schedules its own redraw of the frame area so the line keeps moving.
 * The sizes start as density-scaled pixels set in the constructor, and each setter triggers a
 * redraw.
 */
package com.dravator.xinhuasdk.rqcode.scan.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

/**
 * Overlay of the scanner: darkens all but a centred square frame, draws its border and corners,
 * a moving scan line (a color or a picture) and a hint under the frame.
 */
public class ScanView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect frame = new Rect();
    private int rectWidth;
    private String tipText;
    private int scanLineColor = 0xFF00C853;
    private Bitmap scanLineBitmap;
    private int borderColor = 0xFFFFFFFF;
    private int maskColor = 0x99000000;
    private int cornerColor = 0xFF00C853;
    /**
     * Length of each corner arm along the frame edge, in pixels.
     */
    private int cornerLength;
    /**
     * Thickness of each corner arm. It also insets a color scan line from both frame edges.
     */
    private int cornerSize;
    /**
     * Distance of the scan line below the frame top, advanced at the end of each onDraw.
     */
    private float lineOffset;
    private boolean showRect = true;

    public ScanView(Context context) {
        this(context, null);
    }

    public ScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Converts dp to pixels. At density 3 this gives a 660 px frame and corner arms 60 px long
        // and 9 px thick.
        rectWidth = (int) (220 * density);
        cornerLength = (int) (20 * density);
        cornerSize = (int) (3 * density);
    }

    /**
     * The frame in view coordinates.
     */
    public Rect getFrameRect() {
        // Example: density 3 on a 1080x1920 view gives size 660, left 210 and top 630, so the
        // frame is (210, 630, 870, 1290). A view narrower than rectWidth gets a frame as wide as
        // the view.
        int size = Math.min(rectWidth, Math.min(getWidth(), getHeight()));
        int left = (getWidth() - size) / 2;
        int top = (getHeight() - size) / 2;
        // The same Rect is filled on every call, so a caller that keeps it sees later changes.
        frame.set(left, top, left + size, top + size);
        return frame;
    }

    public void setShowRect(boolean show) {
        showRect = show;
        invalidate();
    }

    public void setRectWidth(int rectWidth) {
        this.rectWidth = rectWidth;
        invalidate();
    }

    public void setTipText(String tipText) {
        this.tipText = tipText;
        invalidate();
    }

    public void setScanLineColor(int color) {
        this.scanLineColor = color;
        invalidate();
    }

    public void setScanLineBitmap(Bitmap bitmap) {
        this.scanLineBitmap = bitmap;
        invalidate();
    }

    public void setBorderColor(int color) {
        this.borderColor = color;
        invalidate();
    }

    public void setMaskColor(int color) {
        this.maskColor = color;
        invalidate();
    }

    public void setCornerColor(int color) {
        this.cornerColor = color;
        invalidate();
    }

    public void setCornerLength(int length) {
        this.cornerLength = length;
        invalidate();
    }

    public void setCornerSize(int size) {
        this.cornerSize = size;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A hidden frame also stops the self-scheduled redraws. setShowRect(true) invalidates the
        // view and starts them again.
        if (!showRect) return;
        Rect r = getFrameRect();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(maskColor);
        // Four mask rectangles: full-width bands above and below the frame, then strips to its
        // left and right between its top and bottom, so no area is painted twice.
        canvas.drawRect(0, 0, getWidth(), r.top, paint);
        canvas.drawRect(0, r.bottom, getWidth(), getHeight(), paint);
        canvas.drawRect(0, r.top, r.left, r.bottom, paint);
        canvas.drawRect(r.right, r.top, getWidth(), r.bottom, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(borderColor);
        canvas.drawRect(r, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(cornerColor);
        int l = cornerLength;
        int s = cornerSize;
        // Each corner is two filled bars meeting at the corner point. One is l wide and s high
        // along the horizontal edge; the other is s wide and l high down the vertical edge.
        canvas.drawRect(r.left, r.top, r.left + l, r.top + s, paint);
        canvas.drawRect(r.left, r.top, r.left + s, r.top + l, paint);
        canvas.drawRect(r.right - l, r.top, r.right, r.top + s, paint);
        canvas.drawRect(r.right - s, r.top, r.right, r.top + l, paint);
        canvas.drawRect(r.left, r.bottom - s, r.left + l, r.bottom, paint);
        canvas.drawRect(r.left, r.bottom - l, r.left + s, r.bottom, paint);
        canvas.drawRect(r.right - l, r.bottom - s, r.right, r.bottom, paint);
        canvas.drawRect(r.right - s, r.bottom - l, r.right, r.bottom, paint);
        float y = r.top + lineOffset;
        if (scanLineBitmap != null) {
            // A bitmap is stretched to the frame width at its own height. Without one, a bar 2 dp
            // high is drawn, inset by the corner thickness on both sides.
            canvas.drawBitmap(scanLineBitmap, null, new RectF(r.left, y, r.right, y + scanLineBitmap.getHeight()), paint);
        } else {
            paint.setColor(scanLineColor);
            canvas.drawRect(r.left + s, y, r.right - s, y + 2 * getResources().getDisplayMetrics().density, paint);
        }
        if (!TextUtils.isEmpty(tipText)) {
            paint.setColor(0xFFFFFFFF);
            paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
            paint.setTextAlign(Paint.Align.CENTER);
            // The centred tip's baseline sits 40 dp below the frame bottom.
            canvas.drawText(tipText, getWidth() / 2f, r.bottom + 40 * getResources().getDisplayMetrics().density, paint);
        }
        lineOffset += 4 * getResources().getDisplayMetrics().density;
        if (lineOffset > r.height()) lineOffset = 0;
        // Redraws only the frame area, about every 16 ms. The tip below the frame is not part of
        // this region.
        postInvalidateDelayed(16, r.left, r.top, r.right, r.bottom);
    }
}
