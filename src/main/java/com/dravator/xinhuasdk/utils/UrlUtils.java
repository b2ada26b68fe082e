package com.dravator.xinhuasdk.utils;

import android.net.Uri;
import android.text.TextUtils;

/**
 * URL helpers.
 */
public class UrlUtils {

    private UrlUtils() {
    }

    /**
     * Last path segment of the url (no query or fragment), or null.
     */
    public static String getFileName(String url) {
        if (TextUtils.isEmpty(url)) return null;
        return Uri.parse(url).getLastPathSegment();
    }
}
