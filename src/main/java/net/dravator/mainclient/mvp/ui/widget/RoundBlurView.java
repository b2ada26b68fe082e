/*
 * Draws the blurred backdrop from RealtimeBlurView as a single circle rather than filling the
 * view: the blurred bitmap is stretched to the view size through a shader, and the overlay colour
 * is painted over the same circle.
 */
package net.dravator.mainclient.mvp.ui.widget;

import android.content.Context;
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

public class RoundBlurView extends RealtimeBlurView {
    private RectF bounds = new RectF();
    private Paint paint = new Paint();

    public RoundBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawBlurredBitmap(Canvas canvas, Bitmap bitmap, int overlayColor) {
        bounds.right = getMeasuredWidth();
        bounds.bottom = getMeasuredHeight();
        paint.reset();
        paint.setAntiAlias(true);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        // Left and top stay 0, so the bitmap is stretched to the measured size; a 200 px wide view
        // over a 50 px wide bitmap scales x by 4.
        matrix.postScale(bounds.width() / bitmap.getWidth(), bounds.height() / bitmap.getHeight());
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        // Fixed 24 dp radius centred at (radius, radius), so the circle touches the top and left
        // edges; the rest of the view gets neither blur nor overlay from this draw.
        int radius = (int) DensityUtils.dpToPx(getContext(), 24);
        canvas.drawCircle(radius,radius,radius,paint);
        paint.reset();
        paint.setAntiAlias(true);
        paint.setColor(overlayColor);
        canvas.drawCircle(radius,radius,radius,paint);
    }
}
