package com.dravator.xinhuasdk.imageloader.utils;

import android.content.Context;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.Locale;

/**
 * Size of the image disk cache (Glide's cache folder).
 */
public class CacheUtils {

    private CacheUtils() {
    }

    /**
     * Size in megabytes with two decimals and an "M", for instance "0.00M".
     */
    public static String getCacheSize(Context context) {
        return String.format(Locale.US, "%.2fM", getFolderSize(Glide.getPhotoCacheDir(context)) / (1024f * 1024f));
    }

    /**
     * Size in megabytes with two decimals and "MB".
     */
    public static String getCacheSizeWithMB(Context context) {
        return String.format(Locale.US, "%.2fMB", getFolderSize(Glide.getPhotoCacheDir(context)) / (1024f * 1024f));
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }
}
