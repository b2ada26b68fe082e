package com.dravator.aliplayer;

import android.content.Context;

import java.io.File;

/**
 * AliPlayer's cache folder: one of its own in the app's cache, as clearCache deletes it whole.
 */
public class CacheDirs {

    public static File getCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "aliplayer");
        dir.mkdirs();
        return dir;
    }
}
