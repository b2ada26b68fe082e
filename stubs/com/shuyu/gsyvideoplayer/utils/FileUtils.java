// Stand-in for GSYVideoPlayer (not served by any registry): recursive delete for cache folders.
package com.shuyu.gsyvideoplayer.utils;

import java.io.File;

public class FileUtils {

    /** Deletes a file, or a folder with everything in it. */
    public static void deleteFiles(File root) {
        if (root == null || !root.exists()) return;
        File[] files = root.listFiles();
        if (files != null) {
            for (File f : files) {
                deleteFiles(f);
            }
        }
        root.delete();
    }
}
