// Stand-in for a helper class of the ShiNc statistics SDK (missing from the tree, not served): the
// key a stored record is signed with.
package com.norsavel.shincdatastatisticssdk.utils;

import android.content.Context;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utility {

    /** MD5 (hex) of the save time and the app's package name. */
    public static String getSecrect_key(String saveTime, Context context) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest((saveTime + context.getPackageName()).getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        } catch (java.io.UnsupportedEncodingException e) {
            return "";
        }
    }
}
