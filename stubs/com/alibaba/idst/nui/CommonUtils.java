// Stand-in for the Aliyun NUI speech SDK (not served by any registry): model workspace helpers. There are no model files to copy.
package com.alibaba.idst.nui;

import android.content.Context;

import java.io.File;

public class CommonUtils {
    public static String getModelPath(Context context) {
        File dir = new File(context.getFilesDir(), "nui");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static boolean copyAssetsData(Context context) {
        return new File(getModelPath(context)).isDirectory();
    }
}
