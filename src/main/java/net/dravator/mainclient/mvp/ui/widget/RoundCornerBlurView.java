/*
 * Draws the blurred backdrop from RealtimeBlurView as a rounded rectangle, with the blurred bitmap
 * stretched over it through a shader and the overlay colour painted in the same shape. Corner
 * radius in dp and a fitHeight flag come from XML attributes.
 */
package net.dravator.mainclient.mvp.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;

import com.github.mmin18.widget.RealtimeBlurView;
import com.dravator.xinhuasdk.utils.DensityUtils;

import net.dravator.mainclient.R;

public class RoundCornerBlurView extends RealtimeBlurView {
    private RectF bounds = new RectF();
    private Paint paint = new Paint();
    /**
     * Corner radius in dp, default 0 for square corners.
     */
    private int cornerRadius;
    /**
     * Default true: the shape matches the view height.
     */
    private boolean fitHeight;

    public RoundCornerBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads the first two attributes of the CusTomBlurView styleable by index, then recycles
        // the array.
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CusTomBlurView);
        cornerRadius = a.getInteger(0, 0);
        fitHeight = a.getBoolean(1, true);
        a.recycle();
    }

    @Override
    protected void drawBlurredBitmap(Canvas canvas, Bitmap bitmap, int overlayColor) {
        // Left and top stay 0 from the RectF constructor; only the right and bottom edges follow
        // the measured size.
        bounds.right = getMeasuredWidth();
        if (fitHeight){
            bounds.bottom = getMeasuredHeight();
        }else {
            // Without fitHeight the rect is twice the converted cornerRadius taller than the view, which pushes
            // the bottom rounding down toward or past the edge. The bitmap is stretched over that
            // taller rect.
            bounds.bottom = getMeasuredHeight() + (int) DensityUtils.dpToPx(getContext(), cornerRadius) * 2;
        }
        paint.reset();
        paint.setAntiAlias(true);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        // Example: a 300 x 120 view over a 75 x 30 bitmap scales by 4 on both axes; with fitHeight
        // false and 8 dp at density 2 the rect is 152 tall, so the y scale becomes 152/30.
        matrix.postScale(bounds.width() / bitmap.getWidth(), bounds.height() / bitmap.getHeight());
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        // cornerRadius is converted from dp here and for the extended bottom edge.
        canvas.drawRoundRect(bounds, (int) DensityUtils.dpToPx(getContext(), cornerRadius),(int) DensityUtils.dpToPx(getContext(), cornerRadius),paint);
        paint.reset();
        paint.setAntiAlias(true);
        // Tints the blur with the overlay colour in the same rounded shape.
        paint.setColor(overlayColor);
        canvas.drawRoundRect(bounds, (int) DensityUtils.dpToPx(getContext(), cornerRadius),(int) DensityUtils.dpToPx(getContext(), cornerRadius),paint);
    }
}
