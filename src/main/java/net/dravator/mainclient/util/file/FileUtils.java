/*
 * Writes bitmaps to JPEG files through one private helper. saveBitmap2Sd stores a full-quality
 * copy in the photo cache under a time-stamped name. compressFile decodes a picture with a
 * power-of-two sample size, scales it so its longest side is at most MAX_SIDE and saves it at
 * quality 80.
 */
package net.dravator.mainclient.util.file;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import net.dravator.mainclient.comm.AppConstantFile;

/**
 * Saving and compressing pictures on the SD card.
 */
public class FileUtils {

    /** Longest side, in pixels, a compressed picture keeps. */
    private static final int MAX_SIDE = 1280;

    /**
     * Creates the parent folders first; returns false for a null bitmap, an IOException or a
     * failed compress.
     */
    private static boolean writeJpeg(Bitmap bitmap, File file, int quality) {
        if (bitmap == null) {
            return false;
        }
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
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

    /** Saves the bitmap as a JPEG in the photo cache; its path, or null when it fails. */
    public static String saveBitmap2Sd(Bitmap bitmap) {
        File file = new File(AppConstantFile.CACHE_PHOTO_DIR, System.currentTimeMillis() + ".jpg");
        return writeJpeg(bitmap, file, 100) ? file.getAbsolutePath() : null;
    }

    /** Writes the picture at srcPath, at most MAX_SIDE pixels long, as a JPEG to destPath. */
    public static boolean compressFile(String srcPath, String destPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Bounds-only decode: fills outWidth and outHeight without allocating pixels.
        BitmapFactory.decodeFile(srcPath, options);
        int sample = 1;
        // Doubles the sample while halving again still leaves the longest side at least MAX_SIDE:
        // 4000 px stops at sample 2, about 2000 px, since 4000/4 = 1000 is below 1280.
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap != null) {
            int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
            // Sampling can leave the side above MAX_SIDE, here 2000, so it is scaled by 1280/2000
            // = 0.64 and 2000x1500 becomes 1280x960.
            if (longest > MAX_SIDE) {
                float scale = (float) MAX_SIDE / longest;
                Bitmap scaled = Bitmap.createScaledBitmap(bitmap,
                        Math.max(1, Math.round(bitmap.getWidth() * scale)),
                        Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
                // createScaledBitmap may return the same object, which must not be recycled.
                if (scaled != bitmap) {
                    bitmap.recycle();
                }
                bitmap = scaled;
            }
        }
        // A failed decode leaves bitmap null, so writeJpeg returns false.
        return writeJpeg(bitmap, new File(destPath), 80);
    }

    public static void delFile(String path) {
        if (path != null) {
            new File(path).delete();
        }
    }
}
