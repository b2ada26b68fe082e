/*
 * Turns views into bitmaps: a whole view, a vertical slice of one, or three views stacked into one
 * image. The combined capture copies each view's drawing cache and scales the lower two to the
 * first one's width in concatBitmaps. It then trims the result from the top to a height limit and
 * rounds the corners.
 */
package net.dravator.mainclient.app.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.view.View;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.SizeUtils;

public class ViewScreenshotUtils {

    public static Bitmap captureCombinedScreenshot(View audioView,View contentView,View commentView,int maxHeight) {
        // Copying with Bitmap.createBitmap before the cache is turned off keeps the image valid
        // after the cache is released. The view must be laid out with a nonzero size for
        // getDrawingCache to return a bitmap.
        audioView.setDrawingCacheEnabled(true);
        Bitmap audioBitmap = Bitmap.createBitmap(audioView.getDrawingCache());
        audioView.setDrawingCacheEnabled(false);

        contentView.setDrawingCacheEnabled(true);
        Bitmap contentBitmap = Bitmap.createBitmap(contentView.getDrawingCache());
        contentView.setDrawingCacheEnabled(false);

        commentView.setDrawingCacheEnabled(true);
        Bitmap commentBitmap = Bitmap.createBitmap(commentView.getDrawingCache());
        commentView.setDrawingCacheEnabled(false);

        Bitmap bitmap = concatBitmaps(audioBitmap,contentBitmap,commentBitmap);
        // 以顶部为基准 处理内容高度最大值
        int h = bitmap.getHeight();
        // Clamping keeps clip within the image: a 3000 px image is cut to 2000 with maxHeight
        // 2000, and stays 3000 with maxHeight 4000.
        if (maxHeight > h) {
            maxHeight = h;
        }
        bitmap = ImageUtils.clip(bitmap, 0, 0, bitmap.getWidth(), maxHeight);
        // The corner radius is 5dp converted to pixels.
        bitmap = ImageUtils.toRoundCorner(bitmap, SizeUtils.dp2px(5));
        return bitmap;
    }
    public static Bitmap captureView(View view) {
        // Draws the whole view at its current size into a new ARGB_8888 bitmap. createBitmap
        // rejects a width or height of zero, so the view must be laid out first.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        canvas.save();
        return bitmap;
    }

    public static Bitmap captureViewRange(View view, int startY, int endY) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        canvas.save();
        int h = bitmap.getHeight();
        // endY is clamped to the bitmap height, and the kept rows run from startY + 1 up to endY.
        // startY 100 with endY 300 gives a 199 px slice starting at row 101.
        if (endY >= h) {
            endY = h;
        }
        bitmap = ImageUtils.clip(bitmap, 0, startY + 1, bitmap.getWidth(), endY - startY - 1);
        return bitmap;
    }

    public static Bitmap concatBitmaps(Bitmap topBitmap, Bitmap middleBitmap,Bitmap bottomBitmap) {
        int topWidth = topBitmap.getWidth();
        int topHeight = topBitmap.getHeight();
        int middleWidth = middleBitmap.getWidth();
        int middleHeight = middleBitmap.getHeight();
        int bottomWidth = bottomBitmap.getWidth();
        int bottomHeight = bottomBitmap.getHeight();
        // 计算第二张图的缩放比例，使其宽度与第一张图相同
        float middleScaleFactor = (float) topWidth / middleWidth;
        int middleScaledHeight = (int) (middleHeight * middleScaleFactor);

        // 计算第三张图的缩放比例，使其宽度与第一张图相同
        float bottomScaleFactor = (float) topWidth / bottomWidth;
        int bottomScaledHeight = (int) (bottomHeight * bottomScaleFactor);


        // 创建一个新的 Bitmap 对象，宽度与第一个 Bitmap 相同，高度为三个 Bitmap 缩放后的高度之和
        Bitmap concatenatedBitmap = Bitmap.createBitmap(topWidth, topHeight + middleScaledHeight + bottomScaledHeight, topBitmap.getConfig());

        // 创建一个 Canvas 对象，用于在新的 Bitmap 上绘制
        Canvas canvas = new Canvas(concatenatedBitmap);

        // 将第一个 Bitmap 绘制到 Canvas 上
        canvas.drawBitmap(topBitmap, new Matrix(), null);

        // 将第二个 Bitmap 绘制到 Canvas 上，需要设置位置和缩放
        Rect middleDstRect = new Rect(0, topHeight, topWidth, topHeight + middleScaledHeight);
        // A null source rect means the whole bitmap is scaled into middleDstRect.
        canvas.drawBitmap(middleBitmap, null, middleDstRect, null);

        // 将第三个 Bitmap 绘制到 Canvas 上，需要设置位置和缩放
        Rect bottomDstRect = new Rect(0, topHeight+middleScaledHeight, topWidth, topHeight + middleScaledHeight+bottomScaledHeight);
        canvas.drawBitmap(bottomBitmap, null, bottomDstRect, null);
        return concatenatedBitmap;
    }
}
