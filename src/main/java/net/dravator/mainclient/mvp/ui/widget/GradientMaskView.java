/*
 * Draws a left-to-right color gradient whose opacity fades from full at the top to none at the
 * bottom. Both gradients are rebuilt on each draw from the view's current width and height.
 */
package net.dravator.mainclient.mvp.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * 渐变遮罩
 */

public class GradientMaskView extends View {
    private Paint colorPaint;
    private Paint maskPaint;

    public GradientMaskView(Context context) {
        super(context);
        initPaints();
    }

    public GradientMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    private void initPaints() {
        colorPaint = new Paint();
        maskPaint = new Paint();

        // DST_IN keeps the pixels already drawn and scales them by this paint's alpha, so the
        // second rectangle acts as the fade mask.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

        // A software layer gives the view its own bitmap, so the mask blends only with this view's
        // gradient and not with whatever lies behind it.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();

        // 绘制颜色渐变
        LinearGradient colorGradient = new LinearGradient(0, 0, width, 0,
                Color.BLUE, Color.RED, Shader.TileMode.CLAMP);
        colorPaint.setShader(colorGradient);
        canvas.drawRect(0, 0, width, height, colorPaint);

        // 绘制透明度渐变
        LinearGradient maskGradient = new LinearGradient(0, 0, 0, height,
                0xFFFFFFFF, 0x00FFFFFF, Shader.TileMode.CLAMP);
        // Example: halfway down, the alpha is about 0x7F, so the color there is drawn at about
        // half opacity.
        maskPaint.setShader(maskGradient);
        canvas.drawRect(0, 0, width, height, maskPaint);
    }
}
