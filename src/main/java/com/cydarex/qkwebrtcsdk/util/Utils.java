// Stand-in for the QK WebRTC meeting SDK's Utils (part of the vendor SDK not in the tree; written from the in-tree SDK files' calls).
package com.cydarex.qkwebrtcsdk.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Base64 wrapping of session descriptions for the signalling messages.
 */
public class Utils {

    public static String str2Base64(String text) {
        if (text == null) {
            return null;
        }
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String base642Str(String base64) {
        if (base64 == null) {
            return null;
        }
        return new String(Base64.decode(base64, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
