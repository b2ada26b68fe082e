package net.dravator.mainclient.mvp.tools.music.util;

import com.dravator.xinhuasdk.base.HBaseApplication;

import java.io.File;

/**
 * Where played audio and video are cached on the device: a folder of the app's cache dir, made
 * when first asked for.
 */
public class MusicUtil {

    private static final String CACHE_DIR_NAME = "media-cache";

    private MusicUtil() {
    }

    public static String getCacheDir() {
        File dir = new File(HBaseApplication.getInstance().getCacheDir(), CACHE_DIR_NAME);
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
