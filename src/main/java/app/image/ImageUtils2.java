/*
 * Image and video helpers, split between static methods and instance methods reached through a
 * lazily created single instance. Sampled decoding reads bounds first, picks a power-of-two sample
 * from them, decodes, then resizes exactly to the request while recycling the intermediate bitmap.
 * rotateFromFile chains readExifRotation into rotate. decodeScreenSized derives a screen-based
 * request, capped at 1080 pixels wide, and hands off to BitmapUtil.decodeSampledFile. The cached
 * instance is the only shared state; several methods recycle the bitmap they receive, so callers
 * should keep only the returned one.
 */
package app.image;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import com.dravator.xinhuasdk.utils.DensityUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import net.dravator.mainclient.app.MainApplication;

/**
 * 图片工具类
 */
public class ImageUtils2 {
    /**
     * Holds the instance that getInstance creates on first use; the private constructor leaves
     * that method as the only way to obtain one.
     */
    private static ImageUtils2 sInstance = null;
    private ImageUtils2(){
    }

    /**
     * Doubles the sample while both halved dimensions divided by it still exceed the request, so
     * the result is always a power of two. Example: 4000x3000 with an 800x600 request gives halves
     * 2000x1500; the loop passes at 1 and 2 and stops at 4, for a 1000x750 decode.
     */
    private int calculateSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight, width = options.outWidth, sampleSize = 1;

        if (width > reqWidth || height > reqHeight) {
            final int halfWidth = width / 2;
            final int halfHeight = height / 2;

            while ((halfWidth / sampleSize) > reqWidth && (halfHeight / sampleSize) > reqHeight) {
                sampleSize *= 2;
            }
        }
        return sampleSize;
    }
    public static boolean isImageFile(String filePath) {
        if (TextUtils.isEmpty(filePath)){
            return false;
        }
        // Matches only all-lowercase or all-uppercase .png and .jpg suffixes, so photo.Jpg and
        // photo.jpeg return false.
        return filePath.endsWith(".png") || filePath.endsWith(".PNG")
                || filePath.endsWith(".jpg") || filePath.endsWith(".JPG");
    }

    public static String stripSuffix(String text) {
        if(TextUtils.isEmpty(text)){
            return "";
        }
        int mm = -1;
        try {
            mm = text.indexOf("@");
        } catch (Exception e) {
        }
        if(mm != -1){
            return text.substring(0, mm);
        }
        return text;
    }

    /**
     * Paints an opaque rounded rectangle, then draws the bitmap with SRC_IN so its pixels survive
     * only inside that shape, and the paint color itself never shows. Unlike
     * BitmapUtil.roundCorners, it does not recycle the input.
     */
    public static Bitmap toRoundedCorners(Bitmap bitmap, float pixels) {
        Bitmap roundedBitmap = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(roundedBitmap);

        int color = 0xff424242;
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawRoundRect(rectF, pixels, pixels, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return roundedBitmap;
    }

    /***
     * 小图片圆角
     * @param bitmap
     * @param pixels
     * @param force
     * @return
     */
    public static Bitmap roundCornersWithRadius(Bitmap bitmap, int pixels,boolean force) {

        // A non-positive radius or a null bitmap returns the input itself rather than a copy.
        if (pixels<=0||bitmap==null) {
            return bitmap;
        }
        Bitmap roundedBitmap = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(roundedBitmap);

        int color = 0xFFFF0000;
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawRoundRect(rectF, pixels, pixels, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return roundedBitmap;
    }

    /**
     * Resizes without filtering. The source is recycled only when a different bitmap came back,
     * since createScaledBitmap can return the same object when the size already matches.
     */
    private Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {

        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);
        if (bitmap != scaledBitmap){
            bitmap.recycle();
        }

        return scaledBitmap;
    }

    public static Bitmap getVideoFrame(String videoPath, int wifth, int height) {
        // Only paths containing a known video extension are opened; any other path returns null
        // before a data source is set.
        if (!isVideoFile(videoPath)){
            return null;
        }

        Bitmap b = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath, new HashMap<String, String>());

            // getFrameAtTime takes microseconds, so 1000 asks for a frame near the first
            // millisecond. A RuntimeException from an unreadable source leaves null, and the
            // retriever is released either way.
            b = retriever.getFrameAtTime(1000);
        } catch(RuntimeException e) {
        } finally {
            try {
                retriever.release();
            } catch(IOException e) {
            }
        }

        return b;
    }

    /**
     * Maps file size to a quality: 3 MB and up gives 60, 2 MB to under 3 MB gives 70, 1 MB to
     * under 2 MB gives 80, and smaller files 90. A null or missing file gives 70, and a 2.5 MB
     * file also gets 70.
     */
    private int getCompressQuality(File file) {
        if (null == file || !file.exists()) {
            return 70;
        }
        long fileSize = file.length();
        if (fileSize >= 3 * 1024 * 1024) {
            return 60;
        }
        if (fileSize >= 2 * 1024 * 1024) {
            return 70;
        }
        if (fileSize >= 1024 * 1024) {
            return 80;
        }
        return 90;
    }

    public static Display getDefaultDisplay3(Context context){
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return windowManager.getDefaultDisplay();
    }

    /**
     * Creates the instance on the first call and returns that same object on later calls.
     */
    public static ImageUtils2 getInstance(){
        if (null == sInstance){
            sInstance = new ImageUtils2();
        }
        return sInstance;
    }

    public static boolean isGifFile(String filePath) {
        if (TextUtils.isEmpty(filePath)){
            return false;
        }
        // Tests for .gif anywhere in the path, in all-lowercase or all-uppercase only, so
        // a.gif.txt counts as a GIF.
        return filePath.contains(".gif") || filePath.contains(".GIF");
    }

    public static boolean isVideoFile(String filePath) {
        if (TextUtils.isEmpty(filePath)){
            return false;
        }
        // Lowercasing first makes the check case-insensitive, so clip.MP4 matches; like isGifFile,
        // it matches the extension anywhere in the path.
        filePath = filePath.toLowerCase();
        return (filePath.contains(".mp4")) || (filePath.contains(".avi"))
                || (filePath.contains(".rmvb")) || (filePath.contains(".3gp"))
                || (filePath.contains(".wmv")) || (filePath.contains(".mov"));
    }

    public static Bitmap decodeTransparentResource(Context context, int resourceId) {
        BitmapFactory.Options options = new BitmapFactory.Options();

        // ARGB_4444 keeps transparency at half the memory of ARGB_8888, with fewer bits per
        // channel.
        options.inPreferredConfig = Bitmap.Config.ARGB_4444;
        // Purgeable
        options.inPurgeable = true;
        options.inInputShareable = true;
        return decodeRawResource(context, resourceId, options);
    }

    public static Bitmap decodeTransparentResourceSampled(Context context, int resourceId,int sample) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_4444;
        options.inPurgeable = true;
        options.inInputShareable = true;
        // The sample goes straight to the decoder, so 2 decodes at half width and half height.
        options.inSampleSize = sample;
        return decodeRawResource(context, resourceId, options);
    }

    /** Decodes a raw resource with the given options and closes its stream. */
    private static Bitmap decodeRawResource(Context context, int resourceId, BitmapFactory.Options options) {
        InputStream is = context.getResources().openRawResource(resourceId);
        try {
            return BitmapFactory.decodeStream(is, null, options);
        } finally {
            try {
                is.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * Reads the EXIF angle for path and rotates source by it; source is recycled whenever the
     * angle is non-zero and rotation succeeds.
     */
    public Bitmap rotateFromFile(String path, Bitmap source){
        int orientation = readExifRotation(path);
        return rotate(orientation, source);
    }

    /**
     * Decodes at the power-of-two sample from calculateSampleSize, then stretches to exactly
     * reqWidth by reqHeight, so the aspect ratio follows the request rather than the file. An
     * undecodable file returns null.
     */
    public Bitmap decodeSampledFile(String filePath, int reqWidth, int reqHeight) {

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);

        options.inSampleSize = calculateSampleSize(options, reqWidth, reqHeight);

        options.inJustDecodeBounds = false;
        Bitmap tmpSrc = BitmapFactory.decodeFile(filePath, options);
        if (tmpSrc == null) {
            return null;
        }
        Bitmap scaledBitmap = scaleBitmap(tmpSrc, reqWidth, reqHeight);

        return scaledBitmap;
    }

    /**
     * Same two-pass flow as decodeSampledFile, applied to a drawable resource.
     */
    public Bitmap decodeSampledResource(Resources pResources, int pResid, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();

        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(pResources, pResid, options);

        options.inSampleSize = calculateSampleSize(options, reqWidth, reqHeight);

        options.inJustDecodeBounds = false;
        Bitmap tmpSrc = BitmapFactory.decodeResource(pResources, pResid, options);
        Bitmap scaledBitmap = scaleBitmap(tmpSrc, reqWidth, reqHeight);

        return scaledBitmap;
    }

    public int readExifRotation(String file) {
        int orientation, angle = 0;
        try {
            ExifInterface exif = new ExifInterface(file);
            // Only the three plain rotation tags map to an angle. Missing tags (read as -1),
            // flipped or transposed orientations and an IOException all give 0.
            orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    angle = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    angle = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    angle = 270;
                    break;
                default:
                    break;
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return angle;
    }

    /**
     * Writes bm to savePath only when that file does not exist yet, then returns a bitmap decoded
     * from the written file. An existing file or a failed write returns bm unchanged, and a null
     * bm returns null.
     */
    public Bitmap compressToFile(Bitmap bm, String savePath) {
        Bitmap resultBm = null;
        if (bm == null)
            return resultBm;
        resultBm = bm;
        Drawable d = null;
        try {
            File file = new File(savePath);

            if (!file.exists()) {
                // Derives a sibling .tmp path by replacing the extension, so savePath needs a
                // separator and a later dot.
                String fileName = savePath.substring(0,
                        savePath.lastIndexOf(File.separator))
                        + savePath
                        .substring(savePath.lastIndexOf(File.separator),
                                savePath.lastIndexOf("."))
                        + ".tmp";

                // 创建临时文件
                File fileTmp = new File(fileName);
                FileOutputStream out = new FileOutputStream(fileTmp);
                d = new BitmapDrawable(resultBm);

                boolean saved = false;
                try {
                    // Opaque bitmaps become JPEG and others PNG. The temporary file is renamed
                    // onto the target only after a successful compress, and saved records whether
                    // the rename worked.
                    if (bm.compress(d.getOpacity() == PixelFormat.OPAQUE ? Bitmap.CompressFormat.JPEG
                            : Bitmap.CompressFormat.PNG, getCompressQuality(fileTmp), out)) {
                        out.flush();
                        out.close();

                        String filePath = file.getAbsolutePath();
                        file.delete();
                        file = new File(filePath);
                        saved = fileTmp.renameTo(file);
                    }
                } finally {
                    out.close();
                }


                // The input is recycled only once the file is known to be written, so a failed
                // save still hands back a usable bm.
                if (saved && !bm.isRecycled()) {
                    bm.recycle();
                    bm = null;
                    System.gc();
                }


                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                if (saved) {
                    resultBm = BitmapFactory.decodeFile(file.getAbsolutePath());
                }


            }
        } catch (IOException e) {
        }

        return resultBm;
    }


    /**
     * Returns source itself for angle 0. Otherwise it builds a rotated copy and recycles the
     * original; if building the copy runs out of memory, the untouched source is returned instead.
     */
    public Bitmap rotate(int angle, Bitmap source) {
        if (angle == 0) {
            return source;
        }
        Bitmap resultBm = null;
        try {
            Matrix m = new Matrix();
            m.postRotate(angle);
            Bitmap oldBitmap = source;
            source = Bitmap.createBitmap(source, 0, 0, source.getWidth(),
                    source.getHeight(), m, true);
            if (!oldBitmap.isRecycled()) {
                oldBitmap.recycle();
                oldBitmap = null;
                System.gc();
            }
            resultBm = source;
        } catch (OutOfMemoryError outOfMemoryError) {
            // 旋转失败时返回原图
            resultBm = source;
        }
        return resultBm;
    }

    public Bitmap decodeScreenSized(String filePath) {
        // Uses the application's display metrics, falling back to the default Display when either
        // size is zero.
        int height = DensityUtils.getDisplayMetrics(MainApplication.application).heightPixels;
        int width = DensityUtils.getDisplayMetrics(MainApplication.application).widthPixels;
        if (width == 0 || height == 0) {
            Display display = getDefaultDisplay3(MainApplication.application);
            height = display.getHeight();
            width = display.getWidth();
        }
        // Caps the width at 1080 and keeps the aspect ratio: a 1440x2560 screen gives
        // (1080/1440)*2560 = 1920, so the request becomes 1080x1920.
        if (width > 1080) {
            //相当于在display里获取的mDensity
            int temph = (int) ((1080f / width) * height);
            width = 1080;
            height = temph;
        }
        return BitmapUtil.decodeSampledFile(filePath, width, height);
    }
}
