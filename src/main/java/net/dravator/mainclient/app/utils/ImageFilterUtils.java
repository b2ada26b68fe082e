/*
 * Recolors images in three ways. One bakes a lighting filter into a mutable bitmap copy of a
 * resource. Another puts an SRC_IN color filter on a mutated drawable, so only the drawable's
 * non-transparent pixels take the tint color. The third sets a saturation color matrix on an
 * ImageView. setTintedImageResource and setTintedImage differ only in where they get Resources,
 * and both hand off to applyTintAndSet.
 */
package net.dravator.mainclient.app.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * 生成图片某种颜色的效果工具类
 */
public class ImageFilterUtils {


    /**
     * 图像着色
     *
     * @param ctx     控制句柄
     * @param resId   原始图像的资源ID
     * @param tintCol 着色颜色
     * @return 新生成的图像
     */
    public static Bitmap createTintedBitmap(Context ctx, int resId, int tintCol) {
        Bitmap orgImg = BitmapFactory.decodeResource(ctx.getResources(), resId);
        // 为了避免与原始图像同名，这里需要创建作图背景图像
        Bitmap bmp = orgImg.copy(Bitmap.Config.ARGB_8888, true);
        Paint pt = new Paint();
        // The multiply color scales each RGB channel by the matching tintCol channel divided by
        // 255; for example, a red component of 0x80 in tintCol roughly halves every pixel's red.
        LightingColorFilter clr = new LightingColorFilter(tintCol, 1);// 第二个参数 1 按颜色值加亮
        pt.setColorFilter(clr);
        Canvas ca = new Canvas(bmp);
        // Drawing the bitmap onto its own canvas through the filtered paint recolors it in place,
        // so no second bitmap is needed.
        ca.drawBitmap(bmp, 0, 0, pt);
        return bmp;
    }

    public static Drawable createTintedDrawable(Context context, int resId, int tintCol) {
        // mutate gives this drawable its own state, so the color filter does not spread to other
        // drawables loaded from the same resource.
        Drawable drawable = context.getResources().getDrawable(resId).mutate();
        drawable.setColorFilter(tintCol, PorterDuff.Mode.SRC_IN);
        return drawable;
    }

    /**
     * 转为黑白图片
     *
     * @param iv ImageView图片
     */
    public static void setGrayscale(ImageView iv) {
        setSaturation(iv, 0);
    }

    /**
     * 图像颜色变成灰色
     *
     * @param iv
     * @param sat Saturation 0~1  , 0 表示完全变灰， 1表示原图像
     */
    public static void setSaturation(ImageView iv, float sat) {
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(sat);
        ColorMatrixColorFilter cf = new ColorMatrixColorFilter(cm);
        iv.setColorFilter(cf);
    }


    public static void setTintedImageResource(Context context, ImageView imageView, int resId, int tintCol) {
        Resources resources = context.getResources();
        Drawable drawable = resources.getDrawable(resId);
        applyTintAndSet(imageView, drawable, tintCol);
    }

    public static void setTintedImage(ImageView imageView, int resId, int tintCol) {
        Resources resources = imageView.getContext().getResources();
        Drawable drawable = resources.getDrawable(resId);
        applyTintAndSet(imageView, drawable, tintCol);
    }

    public static void applyTintAndSet(ImageView imageView, Drawable drawable, int tintCol) {
        // Same reason as createTintedDrawable: without mutate the tint would also show on other
        // uses of this resource.
        drawable = drawable.mutate();
        drawable.setColorFilter(tintCol, PorterDuff.Mode.SRC_IN);
        imageView.setImageDrawable(drawable);
    }

}
