package net.dravator.mainclient.util.midea;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Picture helpers: GIF detection and playback, picked photos scaled, turned upright and saved as
 * JPEG, and resource pictures read at low memory cost.
 */
public class BitmapUtils {

    /** Longest side, in pixels, a picked photo is scaled down to. */
    private static final int MAX_SIDE = 1280;

    /** JPEG quality of saved photos. */
    private static final int JPEG_QUALITY = 80;

    private static BitmapUtils instance;

    public static synchronized BitmapUtils getInstance() {
        if (instance == null) {
            instance = new BitmapUtils();
        }
        return instance;
    }

    private static String path(String url) {
        int query = url.indexOf('?');
        return query < 0 ? url : url.substring(0, query);
    }

    public static boolean isGifImg(String url) {
        return !TextUtils.isEmpty(url) && path(url).toLowerCase().endsWith(".gif");
    }

    /**
     * The URL of the original picture for a thumbnail link: the processing parameters after "?"
     * (as the OSS image service appends them) are dropped.
     */
    public static String getOrginalImageUrl(String smallUrl) {
        return smallUrl == null ? "" : path(smallUrl);
    }

    /** A head picture can be blurred when it is a still picture on the network. */
    public static boolean canUseGaosi2Img(String url) {
        return !TextUtils.isEmpty(url) && url.startsWith("http") && !isGifImg(url);
    }

    public static void loadGifImage(String url, SimpleDraweeView view, int defaultId) {
        loadGifImage(url, view, defaultId, true);
    }

    /** Shows the GIF; it is animated when autoPlay, else its first frame stays. */
    public static void loadGifImage(String url, SimpleDraweeView view, int defaultId, boolean autoPlay) {
        if (defaultId != 0) {
            view.getHierarchy().setPlaceholderImage(defaultId);
        }
        view.setController(Fresco.newDraweeControllerBuilder()
                .setUri(TextUtils.isEmpty(url) ? null : Uri.parse(url))
                .setAutoPlayAnimations(autoPlay)
                .setOldController(view.getController())
                .build());
    }

    public static Bitmap readBitMap(Context context, int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        InputStream is = context.getResources().openRawResource(resId);
        try {
            return BitmapFactory.decodeStream(is, null, options);
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /** As readBitMap, decoded at 1/inSampleSize of the size. */
    public static Bitmap readBitMapForSize(Context context, int resId, int inSampleSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inSampleSize = inSampleSize;
        return BitmapFactory.decodeResource(context.getResources(), resId, options);
    }

    /** Decodes the photo at path, its longest side no more than MAX_SIDE pixels. */
    public Bitmap scaleBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /** The clockwise rotation in degrees recorded in the photo's EXIF data. */
    public int getExifOrientation(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    public Bitmap rotateBitmap(int angle, Bitmap bitmap) {
        if (angle == 0 || bitmap == null) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** Saves the bitmap as JPEG at path. */
    public void resetBitmapQuality(Bitmap bitmap, String path) {
        if (bitmap == null) {
            return;
        }
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
