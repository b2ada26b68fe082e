package com.dravator.xinhuasdk.utils;

import android.text.TextUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hash-based names: MD5 of a string as 32 lowercase hex digits (used for cache file names,
 * passwords sent to the server and signing-certificate checks).
 */
public class FileNameUtils {

    private FileNameUtils() {
    }

    /**
     * MD5 of the UTF-8 bytes as lowercase hex; "" for null.
     */
    public static String encode(String text) {
        if (text == null) return "";
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Id of a file: MD5 of its path, size and modification time, so a changed file gets a new id.
     */
    public static String generateId(String path) {
        if (TextUtils.isEmpty(path)) return encode(path);
        File file = new File(path);
        return encode(file.getAbsolutePath() + "_" + file.length() + "_" + file.lastModified());
    }
}
