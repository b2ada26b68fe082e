// Stand-in for the Aliyun short-video demo module music (com.aliyun.apsaravideo; not served by any registry): Base64 text of bytes (standard alphabet, padded, one line).
package com.aliyun.apsaravideo.music.utils;

import android.util.Base64;

public class Base64Utils {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
