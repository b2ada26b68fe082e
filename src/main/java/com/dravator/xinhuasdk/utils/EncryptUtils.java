package com.dravator.xinhuasdk.utils;

/**
 * Digests of passwords sent to the server.
 */
public class EncryptUtils {

    private EncryptUtils() {
    }

    /**
     * MD5 of the text as 32 lowercase hex digits (same digest as FileNameUtils.encode, which the
     * other password forms use).
     */
    public static String encryptMD5ToString(String text) {
        return FileNameUtils.encode(text);
    }
}
