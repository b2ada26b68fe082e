// Stand-in for the hit-log SDK's storage helper (not in the tree): the app's folder at the root of the external storage.
package com.bravero.hitlog.utils;

import android.os.Environment;

import java.io.File;

public class StorageUtil {

    /** The folder's path under the external storage root, ending with a separator, e.g. /sdcard/bjtime/. */
    public static String getAppSdRootPath(String folder) {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + folder + File.separator;
    }
}
