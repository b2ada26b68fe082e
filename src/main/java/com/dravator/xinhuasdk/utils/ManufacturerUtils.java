package com.dravator.xinhuasdk.utils;

import android.os.Build;

import java.util.Locale;

/**
 * Makers whose phones commonly have a display notch (cut-out) that the video screen must lay
 * out around.
 */
public class ManufacturerUtils {
    private static final String[] NOTCH_MAKERS = {"huawei", "honor", "xiaomi", "oppo", "vivo"};

    private ManufacturerUtils() {
    }

    public static boolean isNotchManufacturer() {
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        for (String notchMaker : NOTCH_MAKERS) {
            if (maker.contains(notchMaker)) return true;
        }
        return false;
    }
}
