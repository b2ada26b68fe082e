/*
 * Clips pictures to circles by painting through a BitmapShader onto a new ARGB_8888 bitmap; one
 * lazily created instance is shared.
 */
package net.dravator.mainclient.util.midea;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

/**
 * Cuts a picture to a circle (user heads).
 */
public class BitMapCirUnits {

    private static BitMapCirUnits ins;

    public static synchronized BitMapCirUnits getIns() {
        if (ins == null) {
            ins = new BitMapCirUnits();
        }
        return ins;
    }

    /** A square bitmap holding the largest centred circle of the picture; null for null. */
    public Bitmap doHandle(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        // Shifts the picture so its centre square lands at the origin: 200x100 gives size 100 and
        // a shift of (-50, 0).
        matrix.setTranslate(-(bitmap.getWidth() - size) / 2f, -(bitmap.getHeight() - size) / 2f);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        // The circle of radius size/2 fills the output; pixels outside it stay transparent.
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return output;
    }
}
