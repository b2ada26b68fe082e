package net.dravator.mainclient.mvp.tools.music.util;

import android.text.TextUtils;

import java.io.File;

/**
 * Checks on local audio files before they are played.
 */
public class FileCheckUtils {

    /**
     * True for an existing, readable, non-empty file.
     */
    public static boolean isFileUsable(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.canRead() && file.length() > 0;
    }
}
