/*
 * Loads an image from a content uri by reading the stream twice. The first pass, in decode, reads
 * only the bounds; load then picks a sample size and opens the uri again to decode the pixels. A
 * null stream, non-positive bounds, an IOException or a SecurityException in either pass gives
 * null.
 */
package imageutil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * Loads a picture for editing: decoded from its uri, scaled down by powers of two until its longer
 * side is at most MAX_SIDE pixels. Null when it cannot be read.
 */
public final class BitmapLoader {

    private static final int MAX_SIDE = 2048;

    private BitmapLoader() {
    }

    public static Bitmap load(Context context, Uri uri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        if (!decode(context, uri, options)) {
            return null;
        }
        int sample = 1;
        // The sample doubles until the longer side, divided with integer division, fits within
        // MAX_SIDE. A 5000-pixel side gives 5000 / 2 = 2500, still too big, then 5000 / 4 = 1250,
        // so the sample is 4.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return in == null ? null : BitmapFactory.decodeStream(in, null, options);
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    private static boolean decode(Context context, Uri uri, BitmapFactory.Options options) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                return false;
            }
            BitmapFactory.decodeStream(in, null, options);
            return options.outWidth > 0 && options.outHeight > 0;
        } catch (IOException | SecurityException e) {
            return false;
        }
    }
}
