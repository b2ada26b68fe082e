package net.dravator.mainclient.util.file;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * A Uri other apps (camera, cropper) may open for a file: a FileProvider content Uri from
 * Android 7, a file Uri before.
 */
public class UriHelper {

    public static Uri getUriFromAndroidM_N(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        }
        return Uri.fromFile(file);
    }
}
