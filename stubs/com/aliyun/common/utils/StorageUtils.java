// Stand-in for the Aliyun short-video demo module common utils (com.aliyun.common; not served by any registry): cache folder.
package com.aliyun.common.utils;

import android.content.Context;

import java.io.File;

public class StorageUtils {

    /** The app's external cache folder when there is one, else its internal cache folder. */
    public static File getCacheDirectory(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir;
    }
}
