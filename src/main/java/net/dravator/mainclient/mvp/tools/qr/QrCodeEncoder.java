/*
 * Renders text into a QR code bitmap through zxing. The Builder collects the pixel size, the
 * quiet-zone margin and two colours, and build copies them into an immutable encoder. encode then
 * turns each dark module of the zxing bit matrix into a foreground pixel and each light module
 * into a background pixel. The defaults are 400 px, a 2-module margin, and black on white.
 */
package net.dravator.mainclient.mvp.tools.qr;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * Draws a QR code bitmap (zxing) for share posters. Built with Builder (size in px, margin in
 * modules, colours).
 */
public class QrCodeEncoder {

    private final int size;
    private final int margin;
    private final int foregroundColor;
    private final int backgroundColor;

    private QrCodeEncoder(Builder builder) {
        this.size = builder.size;
        this.margin = builder.margin;
        this.foregroundColor = builder.foregroundColor;
        this.backgroundColor = builder.backgroundColor;
    }

    /** The QR code of the content, or null when it can't be encoded. */
    public Bitmap encode(String content) {
        // Encoding failures from zxing are swallowed here, so callers must handle a null bitmap
        // rather than an exception.
        try {
            return render(content);
        } catch (WriterException e) {
            return null;
        }
    }

    private Bitmap render(String content) throws WriterException {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        // UTF-8 is set explicitly so Chinese text is encoded as UTF-8 bytes. Error correction
        // level M lets the code be read with about 15 percent of its codewords damaged.
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.M);
        hints.put(EncodeHintType.MARGIN, margin);
        // Null content is encoded as an empty string instead of being passed to zxing. The same
        // size is given for width and height, so the matrix is square.
        BitMatrix matrix = new QRCodeWriter().encode(content == null ? "" : content, BarcodeFormat.QR_CODE, size, size, hints);
        // The bitmap takes the matrix's own dimensions rather than assuming the requested size.
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Pixels are stored row by row, so pixel (x, y) sits at y * width + x. With width
                // 400, the pixel (3, 2) lands at index 803.
                pixels[y * width + x] = matrix.get(x, y) ? foregroundColor : backgroundColor;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // A stride equal to width matches the row-major layout of the pixel array.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    public static class Builder {
        private int size = 400;
        private int margin = 2;
        private int foregroundColor = Color.BLACK;
        private int backgroundColor = Color.WHITE;

        public Builder setSize(int size) {
            this.size = size;
            return this;
        }

        public Builder setMargin(int margin) {
            this.margin = margin;
            return this;
        }

        public QrCodeEncoder build() {
            return new QrCodeEncoder(this);
        }
    }
}
