package net.dravator.mainclient.mvp.tools.music.util;

import android.os.Build;

/**
 * Android version checks for the audio player.
 */
public class BuildVersionUtils {

    public static boolean isAtLeastO() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /**
     * Media-style notifications need Lollipop.
     */
    public static boolean isMediaStyleSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * Versions before Lollipop.
     */
    public static boolean isLegacyDevice() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
    }
}
