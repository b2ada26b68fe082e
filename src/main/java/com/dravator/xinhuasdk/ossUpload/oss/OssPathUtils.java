package com.dravator.xinhuasdk.ossUpload.oss;

import android.net.Uri;
import android.text.TextUtils;

/**
 * <p>Discription:Uri path 相关工具类</p>
 */

public class OssPathUtils {

    public static boolean isContentUri(String localPath) {
        return !TextUtils.isEmpty(localPath) && localPath.startsWith("content://");
    }

    /**
     * Returns null for a null, empty or non-content string.
     */
    public static Uri parseContentUri(String localPath) {
        if (!isContentUri(localPath)) {
            return null;
        }
        return Uri.parse(localPath);
    }
}
