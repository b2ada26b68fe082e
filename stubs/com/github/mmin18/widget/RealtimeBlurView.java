// Stand-in for RealtimeBlurView (com.github.mmin18:realtimeblurview, not served by any
// registry): a view that shows a blurred copy of what the window draws behind it, under an
// overlay colour. Before each frame the window content under the view is drawn into a
// downsampled bitmap and box-blurred, and the view is redrawn only when that copy changed;
// subclasses can change how it is drawn.
package com.github.mmin18.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

public class RealtimeBlurView extends View {
    private final float downsampleFactor = 4f;
    private final float blurRadius;
    private final int overlayColor = 0xAAFFFFFF;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Rect src = new Rect();
    private final Rect dst = new Rect();
    private Bitmap bitmap;
    private boolean rendering;
    private View decorView;

    private final ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            if (isShown() && getWidth() > 0 && getHeight() > 0 && !rendering) {
                captureBehind();
            }
            return true;
        }
    };

    public RealtimeBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        blurRadius = 10 * getResources().getDisplayMetrics().density;
    }

    private Activity findActivity() {
        Context c = getContext();
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) return (Activity) c;
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Activity activity = findActivity();
        decorView = activity != null ? activity.getWindow().getDecorView() : getRootView();
        decorView.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (decorView != null) {
            decorView.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        }
        super.onDetachedFromWindow();
    }

    private void captureBehind() {
        int w = Math.max(1, (int) (getWidth() / downsampleFactor));
        int h = Math.max(1, (int) (getHeight() / downsampleFactor));
        Bitmap previous = bitmap;
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        int[] mine = new int[2];
        int[] decor = new int[2];
        getLocationOnScreen(mine);
        decorView.getLocationOnScreen(decor);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(0, android.graphics.PorterDuff.Mode.CLEAR);
        canvas.scale(1f / downsampleFactor, 1f / downsampleFactor);
        canvas.translate(decor[0] - mine[0], decor[1] - mine[1]);
        rendering = true;
        try {
            decorView.draw(canvas);
        } finally {
            rendering = false;
        }
        boxBlur(bitmap, Math.max(1, (int) (blurRadius / downsampleFactor)));
        // redrawn only when what lies behind has changed; an unchanged window draws no new frame
        if (previous == null || !previous.sameAs(bitmap)) {
            invalidate();
        }
    }

    /** Two box-blur passes (horizontal, then vertical) of the given radius. */
    private static void boxBlur(Bitmap bmp, int r) {
        int w = bmp.getWidth();
        int h = bmp.getHeight();
        int[] in = new int[w * h];
        int[] out = new int[w * h];
        bmp.getPixels(in, 0, w, 0, 0, w, h);
        blurPass(in, out, w, h, r, true);
        blurPass(out, in, w, h, r, false);
        bmp.setPixels(in, 0, w, 0, 0, w, h);
    }

    private static void blurPass(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < len; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++) {
                    int p = horizontal ? in[line * w + k] : in[k * w + line];
                    a += p >>> 24;
                    red += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    n++;
                }
                int v = ((a / n) << 24) | ((red / n) << 16) | ((g / n) << 8) | (b / n);
                out[horizontal ? line * w + i : i * w + line] = v;
            }
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // while the window is captured for the blur, this view draws nothing
        if (!rendering) {
            super.draw(canvas);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            drawBlurredBitmap(canvas, bitmap, overlayColor);
        }
    }

    /** Draws the blurred bitmap stretched over the view, then the overlay colour. */
    protected void drawBlurredBitmap(Canvas canvas, Bitmap blurredBitmap, int overlayColor) {
        src.set(0, 0, blurredBitmap.getWidth(), blurredBitmap.getHeight());
        dst.set(0, 0, getWidth(), getHeight());
        canvas.drawBitmap(blurredBitmap, src, dst, paint);
        canvas.drawColor(overlayColor);
    }
}
