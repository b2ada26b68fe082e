/*
 * Adapts an Android Bitmap to ZXing's LuminanceSource by converting each pixel to one gray byte,
 * row by row, in the constructor. getMatrix and getRow serve that array to the binarizer. The path
 * constructor decodes a file first, so the file must decode to a bitmap.
 */
package net.dravator.mainclient.mvp.tools.file;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.zxing.LuminanceSource;

/**
 * 将图片转换成黑白灰度图像
 */
public final class BitmapLuminanceSource extends LuminanceSource {

    /**
     * Row-major, width * height bytes; index y * width + x holds the gray value of pixel (x, y).
     */
    private final byte[] luminances;

    public BitmapLuminanceSource(String imgPath) {
        this(decodeBitmapFile(imgPath));
    }


    private static Bitmap decodeBitmapFile(String imgPath) {
        // decodeFile returns null for a missing or undecodable file, and the bitmap constructor
        // then fails on getWidth.
        Bitmap startPhoto = BitmapFactory.decodeFile(imgPath);

        if (startPhoto == null)
            return null;

        return  startPhoto;
    }

    public BitmapLuminanceSource(Bitmap bitmap) {
        super(bitmap.getWidth(), bitmap.getHeight());
        // 将整张图片转换为灰度数组
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(),
                bitmap.getHeight());

        luminances = new byte[bitmap.getWidth() * bitmap.getHeight()];
        for (int y = 0; y < bitmap.getHeight(); y++) {
            int offset = y * bitmap.getWidth();
            for (int x = 0; x < bitmap.getWidth(); x++) {
                int pixel = pixels[offset + x];
                // ARGB_8888 int layout: bits 16-23 hold red, 8-15 green and 0-7 blue; alpha is
                // ignored.
                int r = (pixel >> 16) & 0xff;
                int g = (pixel >> 8) & 0xff;
                int b = pixel & 0xff;
                if (r == g && g == b) {
                    luminances[offset + x] = (byte) r;
                } else {
                    // Approximates (r + 2g + b) / 4; e.g. r=200, g=100, b=40 gives 440 >> 2 = 110.
                    // Gray pixels skip this and keep their exact value.
                    luminances[offset + x] = (byte) ((r + g + g + b) >> 2);
                }
            }
        }
    }

    @Override
    public byte[] getMatrix() {
        // Returns the internal array itself, so callers share it.
        return luminances;
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        if (y < 0 || y >= getHeight()) {
            throw new IllegalArgumentException(
                    "Requested row is outside the image: " + y);
        }
        int width = getWidth();
        // A caller's row buffer is reused when it is long enough; otherwise a new one is
        // allocated.
        if (row == null || row.length < width) {
            row = new byte[width];
        }
        System.arraycopy(luminances, y * width, row, 0, width);
        return row;
    }
}
