/*
 * Decodes a Bitmap from a file packaged in the app's assets. It takes the asset path from the Uri
 * held by BitmapDecoder and opens that path through the Context's AssetManager.
 */
package app.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;

/**
 * 从asset中加载
 */
public class AssetBitmapDecoder extends BitmapDecoder {

    public AssetBitmapDecoder(Context context, Uri uri) {
        super(uri);
        this.context = context;
    }

    private Context context;

    /**
     * Returns null when the Uri is null, its path is empty or the asset cannot be opened;
     * decodeStream can also return null.
     */
    @Override
    public Bitmap decode(BitmapFactory.Options opts) {
        Uri uri = getUri();
        if (uri == null) {
            return null;
        }
        String path = uri.getPath();
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        // Drops the leading character of the path, so a path of "/img/a.png" opens the asset
        // "img/a.png".
        String assetPath = path.substring(1);
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open(assetPath);
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, opts);
            return bitmap;
        } catch (IOException e) {
            return null;
        } finally {
            // The stream is closed on every exit, and a failure to close is ignored so it cannot
            // replace the result.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
