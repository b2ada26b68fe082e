/*
 * Base for decoders that turn the Uri they hold into a Bitmap; subclasses implement decode.
 */
package app.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

public abstract class BitmapDecoder {

    private Uri uri;

    public BitmapDecoder(Uri uri) {
        this.uri = uri;
    }


    public abstract Bitmap decode(BitmapFactory.Options opts);

    /**
     * Passes null options, so BitmapFactory decodes with its defaults.
     */
    public Bitmap decodeDefault() {
        return decode(null);
    }

    public Uri getUri() {
        return uri;
    }


    public void setUri(Uri uri) {
        this.uri = uri;
    }


}
