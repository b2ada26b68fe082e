/*
 * Static helpers that turn image files, resources and in-memory bitmaps into smaller or reshaped
 * bitmaps, or re-encode them. The file and resource decoders run BitmapFactory twice: a
 * bounds-only pass fills outWidth and outHeight, a sample size is derived from them, and a second
 * pass decodes at that reduced size. The methods share no state and can be called in any order.
 * Several recycle the bitmap they are given, and several return null instead of throwing when
 * decoding fails or runs out of memory.
 */
package app.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Display;

import com.dravator.xinhuasdk.utils.HToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtil {

    /**
     * Expects options already filled by a bounds-only decode. An image no larger than the request
     * on either axis gets 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options,
                                            int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            // Starts from the rounded ratio of the shorter side to its requested length; for a
            // 4000x1000 image with a 100x1000 request that is round(1000/1000) = 1.
            if (width > height) {
                inSampleSize = Math.round((float) height / (float) reqHeight);
            } else {
                inSampleSize = Math.round((float) width / (float) reqWidth);
            }
            float totalPixels = width * height;
            float totalReqPixelsCap = reqWidth * reqHeight * 2;
            // Raises the sample until the decoded pixel count is at most twice the requested
            // count. Continuing the example, 4,000,000 pixels against a 200,000 cap stops at 5,
            // since 4,000,000/25 = 160,000.
            while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
                inSampleSize++;
            }
        }
        return inSampleSize;
    }

    /**
     * 获取图片的宽高
     *
     * @param path
     * @return sizes sizes[0] 宽 sizes[1] 高
     */
    public static int[] getImageSize(String path) {
        // Returned as 480x360 when the path is empty; otherwise both entries are overwritten with
        // whatever the bounds-only decode reports.
        int[] sizes = {480, 360};// 预设置图片宽高值
        if (TextUtils.isEmpty(path))
            return sizes;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true; // 不加载图片内容,解析位图边缘
        //加载path路径指定的图片
        BitmapFactory.decodeFile(path, opts);
        sizes[0] = opts.outWidth;
        sizes[1] = opts.outHeight;
        return sizes;
    }

    /**
     * 保存文件
     *
     * @param bm
     * @param savePath
     */
    public static Bitmap compressAndSave(Bitmap bm, String savePath) {
        // Re-encodes bm over an existing file at savePath, then returns a bitmap decoded from that
        // file. A null bm returns null, and a missing file leaves bm returned as is.
        Bitmap resultBm = null;
        if (bm == null)
            return resultBm;
        resultBm = bm;
        Drawable d = null;
        try {
            File file = new File(savePath);
            if (file.exists()) {
                // Builds the temporary path by swapping the extension for .tmp, so savePath must
                // contain a separator and a dot after it; otherwise substring throws an unchecked
                // exception that the IOException handler does not catch.
                String fileName = savePath.substring(0,
                        savePath.lastIndexOf(File.separator))
                        + savePath
                        .substring(savePath.lastIndexOf(File.separator),
                                savePath.lastIndexOf("."))
                        + ".tmp";

                // 创建临时文件
                File fileTmp = new File(fileName);
                FileOutputStream out = new FileOutputStream(fileTmp);
                try {
                    d = new BitmapDrawable(resultBm);

                    // An opaque bitmap is written as JPEG and any other as PNG, at quality 60.
                    // Only on success is the original file deleted and replaced by renaming the
                    // temporary one.
                    if (bm.compress(d.getOpacity() == PixelFormat.OPAQUE ? Bitmap.CompressFormat.JPEG
                            : Bitmap.CompressFormat.PNG, 60, out)) {
                        out.flush();
                        out.close();

                        String filePath = file.getAbsolutePath();
                        file.delete();
                        file = new File(filePath);
                        fileTmp.renameTo(file);
                    }
                } finally {
                    out.close();
                }

                // From here the input bitmap is recycled, so callers must use the returned bitmap
                // and not the one they passed in.
                if (!bm.isRecycled()) {
                    bm.recycle();
                    bm = null;
                    System.gc();
                }

                // Decodes the saved file as RGB_565 when it was opaque, which uses half the memory
                // of ARGB_8888, and keeps ARGB_8888 when transparency must survive.
                Bitmap.Config config = (d.getOpacity() == PixelFormat.OPAQUE ? Bitmap.Config.RGB_565
                        : Bitmap.Config.ARGB_8888);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = config;
                resultBm = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            }
        } catch (IOException e) {
        }

        return resultBm;
    }


    /**
     * Draws a white rounded rectangle into a mask. It then draws the input onto a new bitmap and
     * the mask over it with DST_IN, which keeps pixels only where the mask is opaque, so the
     * corners turn transparent. Both the input and the mask are recycled before returning.
     */
    public static Bitmap roundCorners(final Bitmap bitmap, final float round_Pixels) {
        final int color = 0xffffffff;
        final int width = bitmap.getWidth();
        final int height = bitmap.getHeight();
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        final Bitmap mask = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        final Canvas maskCanvas = new Canvas(mask);
        maskCanvas.drawRoundRect(new RectF(0, 0, width, height), round_Pixels, round_Pixels, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        final Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        final Canvas resultCanvas = new Canvas(result);
        resultCanvas.drawBitmap(bitmap, 0, 0, null);
        resultCanvas.drawBitmap(mask, 0, 0, paint);
        bitmap.recycle();
        mask.recycle();
        return result;
    }

    /**
     * 从文件中读取图片，并进行等比例压缩
     *
     * @param path
     * @return
     */
    public static Bitmap decodeSampledFile(String path, int reqWidth,
                                           int reqHeight) {
        Bitmap bitmap = null;
        try {
            // An empty path shows a toast and returns null; an OutOfMemoryError also yields null.
            if (!TextUtils.isEmpty(path)) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true; // 不加载图片内容,解析位图边缘
                //加载path路径指定的图片
                BitmapFactory.decodeFile(path, options);
                int width = options.outWidth;
                // Each ratio is rounded up and the larger one becomes the sample size: a 3000x4000
                // file with a 720x1280 request gives ceil(3.13) = 4 and ceil(4.17) = 5, so 5 is
                // used.
                int heightRatio = (int) Math.ceil(options.outHeight
                        / (float) reqHeight);
                int widthRatio = (int) Math.ceil(width / (float) reqWidth);

                if (heightRatio > 1 || widthRatio > 1) {
                    if (heightRatio > widthRatio) {
                        options.inSampleSize = heightRatio;
                    } else {
                        options.inSampleSize = widthRatio;
                    }
                }

                // Must be cleared before the second decode, or decodeFile would again fill only
                // the bounds and return no bitmap.
                options.inJustDecodeBounds = false;
                /* 根据采样大小进行指定图片 */
                //加载path路径指定的图片
                bitmap = BitmapFactory.decodeFile(path, options);
            } else {
                HToast.show("获取图片失败");
            }
        } catch (OutOfMemoryError localOutOfMemoryError) {
        }
        return bitmap;
    }

    /**
     * 根据实际屏幕大小成比例压缩Bitmap
     *
     * @param path
     * @return
     */
    public static Bitmap decodeScreenFile(Context context, String path) {
        // The context is cast to Activity, so any other Context throws ClassCastException. The
        // window's display size becomes the requested size.
        Display display = ((Activity) context).getWindow()
                .getWindowManager().getDefaultDisplay();
        int reqWidth = display.getWidth();
        int reqHeight = display.getHeight();
        Bitmap bitmap = null;
        try {
            // Same two-pass sampling as decodeSampledFile, but an empty path returns null without
            // a toast.
            if (!TextUtils.isEmpty(path)) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true; // 不加载图片内容,解析位图边缘
                //加载path路径指定的图片
                BitmapFactory.decodeFile(path, options);
                int width = options.outWidth;
                /* 将实际大小除以规定尺寸得到采样率 */
                int heightRatio = (int) Math.ceil(options.outHeight
                        / (float) reqHeight);
                int widthRatio = (int) Math.ceil(width / (float) reqWidth);

                if (heightRatio > 1 || widthRatio > 1) {
                    if (heightRatio > widthRatio) {
                        options.inSampleSize = heightRatio;
                    } else {
                        options.inSampleSize = widthRatio;
                    }
                }

                options.inJustDecodeBounds = false;
                /* 根据采样大小进行指定图片 */
                //加载path路径指定的图片
                bitmap = BitmapFactory.decodeFile(path, options);
            }
        } catch (OutOfMemoryError localOutOfMemoryError) {
        }
        return bitmap;
    }

    /**
     * 从资源中读取图片，并进行等比例压缩
     *
     * @param context
     * @param resId
     * @param reqWidth
     * @return
     */
    public static Bitmap decodeSampledResource(Context context, int resId,
                                               int reqWidth) {
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inJustDecodeBounds = true; // 不加载图片内容,解析位图边缘
            BitmapFactory.decodeResource(context.getResources(),
                    resId, opt);
            // Only the width is compared, and the ratio is rounded down: a 1000-pixel-wide
            // resource with reqWidth 300 gives floor(3.33) = 3, while anything under twice
            // reqWidth is decoded at full size.
            int scale = (int) Math.floor(opt.outWidth / (float) reqWidth);
            if (scale > 1) {
                opt.inSampleSize = scale;
            }

            opt.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeResource(context.getResources(),
                    resId, opt);
        } catch (OutOfMemoryError localOutOfMemoryError) {
        }

        return bitmap;
    }

    /**
     * 从文件中读取图片，并进行等比例缩放
     *
     * @param path
     * @return
     */
    public static Bitmap scaleFile(String path, int w, int h) {
        Bitmap bitmap = null;
        try {
            if (!TextUtils.isEmpty(path)) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Decodes at full size, then scales both axes by h over the source height, so the
                // width follows the aspect ratio: a 1000x500 file with h = 250 uses ratio 0.5 and
                // yields 500x250.
                bitmap = BitmapFactory.decodeFile(path, options);
                // A file that cannot be decoded returns null, as does an empty path after its
                // toast.
                if (bitmap == null)
                    return null;
                int sourceWidth = options.outWidth; // 获得图片的宽，高
                int sourceHeight = options.outHeight;
                float ratio = (float) h / (float) sourceHeight;// 计算出图片缩放比例
                Matrix matrix = new Matrix();
                matrix.postScale(ratio, ratio);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, sourceWidth,
                        sourceHeight, matrix, true);
            } else {
                HToast.show("获取图片失败");
            }
        } catch (OutOfMemoryError localOutOfMemoryError) {
        }

        return bitmap;
    }


    /**
     * Stretches the bitmap to exactly 720x405 with independent factors per axis, so the aspect
     * ratio can change: 1440x1080 scales by 0.5 and 0.375. The input is recycled, and any
     * exception, such as from a null bitmap, yields null.
     */
    public static Bitmap scaleToFixedSize(Bitmap bitmap) {

        Bitmap processedBitmap = null;

        try {
            int imageWidth = bitmap.getWidth();
            final int IMAGE_FORMAT_WIDTH = 720;
            final int IMAGE_FORMAT_HEIGHT = 405;
            int imageHeight = bitmap.getHeight();

            float scaleWidth = (float) IMAGE_FORMAT_WIDTH / imageWidth;
            float scaleHeight = (float) IMAGE_FORMAT_HEIGHT / imageHeight;

            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);

            processedBitmap = Bitmap.createBitmap(bitmap, 0, 0, imageWidth,
                    imageHeight, matrix, true);
            bitmap.recycle();
            bitmap = null;
            System.gc();
        } catch (Exception ignore) {
        }
        return processedBitmap;
    }

    /**
     * Decodes the file at full size and stretches it to exactly 480x640 the same way, recycling
     * the full-size decode. When the file cannot be decoded, the resulting exception on the null
     * bitmap is caught and null is returned.
     */
    public static Bitmap loadScaledBitmap(String path, boolean flag) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        Bitmap processedBitmap = null;

        try {
            int imageWidth = bitmap.getWidth();
            final int IMAGE_FORMAT_WIDTH = 480;
            final int IMAGE_FORMAT_HEIGHT = 640;
            int imageHeight = bitmap.getHeight();

            float scaleWidth = (float) IMAGE_FORMAT_WIDTH / imageWidth;
            float scaleHeight = (float) IMAGE_FORMAT_HEIGHT / imageHeight;

            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);

            processedBitmap = Bitmap.createBitmap(bitmap, 0, 0, imageWidth,
                    imageHeight, matrix, true);
            bitmap.recycle();
            System.gc();
        } catch (Exception ignore) {
        }
        return processedBitmap;
    }

    /**
     * 压缩图片
     *
     * @param src       原始图片
     * @param maxWidth  要求的宽
     * @param maxHeight 要求的高
     * @param maxLen    要求的大小
     * @return 压缩后的图片
     */
    public static Bitmap compressAndDecode(Bitmap src, int maxWidth, int maxHeight, int maxLen) {

        //原图压缩质量0-100，高质量图片也就更占内存
        final int QUALITY = 75;//这里简单定为75
        final int QUALITY2 = 50;//这里简单定为50
        //把原来的图片的质量进行压缩
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Encodes to JPEG at 75. If the result exceeds maxLen kilobytes, counted as bytes divided
        // by 1000, it encodes again at 50. No further step is tried, so the output can still
        // exceed maxLen.
        src.compress(Bitmap.CompressFormat.JPEG, QUALITY, baos);
        if (baos.toByteArray().length / 1000 > maxLen) {//bitmap原图的大小是否大于maxLen(KB)
            baos.reset();
            src.compress(Bitmap.CompressFormat.JPEG, QUALITY2, baos);
        }


        //把压缩质量后的图片进行BitmapFactory;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inPreferredConfig = Bitmap.Config.RGB_565;//根据情况可以选择其它模式！
        // Reads only the bounds of the re-encoded bytes, so the sample size below is based on the
        // JPEG that will actually be decoded.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(baos.toByteArray(), 0, baos.size(), opts);
        opts.inJustDecodeBounds = false;


        int mSampleSize=0;
        // Only the longer side is checked against its limit, and the ratio is truncated: 4000x3000
        // with maxWidth 1000 gives 4. Square images and images within limits get 1.
        if (opts.outWidth > opts.outHeight && opts.outWidth > maxWidth) {
            mSampleSize = (int) (opts.outWidth / (float) maxWidth);
        } else if (opts.outWidth < opts.outHeight && opts.outHeight > maxHeight) {
            mSampleSize = (int) (opts.outHeight / (float) maxHeight);
        } else {
            mSampleSize = 1;
        }
        opts.inSampleSize = mSampleSize > 0 ? mSampleSize : 1;
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
        // Decodes the compressed bytes as RGB_565, so any alpha is dropped; the source bitmap is
        // not recycled.
        Bitmap dstBitmap = BitmapFactory.decodeStream(isBm, null, opts);
        return dstBitmap;
    }


}
