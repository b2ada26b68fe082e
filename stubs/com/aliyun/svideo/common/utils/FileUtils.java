// Stand-in for the Aliyun short-video demo module svideo-common (not served by any registry): file helpers.
package com.aliyun.svideo.common.utils;

import java.io.File;

public class FileUtils {

    /** Deletes a file, or a folder with everything in it; false when something could not be deleted. */
    public static boolean deleteFD(String path) {
        if (path == null) {
            return false;
        }
        return delete(new File(path));
    }

    private static boolean delete(File file) {
        if (!file.exists()) {
            return false;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    delete(child);
                }
            }
        }
        return file.delete();
    }
}
