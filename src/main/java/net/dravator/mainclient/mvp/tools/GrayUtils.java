/*
 * Switches a view between grayscale and full colour by giving it a hardware layer whose paint
 * carries a saturation colour matrix. The filter therefore covers everything the view draws,
 * children included.
 */
package net.dravator.mainclient.mvp.tools;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;

public class GrayUtils {


    /**
     * 当前view改为全彩颜色显示
     *
     * @param view 目标view，为空时不处理
     */
    public static void restoreColor(View view) {
        if (view == null) {
            return;
        }
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        // A saturation of 1 is the identity matrix, so the layer stays but shows the original
        // colours.
        cm.setSaturation(1);
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
        paint.setColorFilter(filter);
        view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }

    /**
     * 当前view变为灰色
     *
     * @param view 目标view，为空时不处理
     */
    public static void applyGrayscale(View view) {
        if (view == null) {
            return;
        }
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        // A saturation of 0 maps each pixel to its weighted luminance, giving gray.
        cm.setSaturation(0);
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
        paint.setColorFilter(filter);
        view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }
}
