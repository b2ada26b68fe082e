/*
 * Hashes the UTF-8 bytes of a text with MD5 and turns each digest byte into two hex digits; the
 * checked exceptions become IllegalStateException, since Java always provides MD5 and UTF-8.
 */
package net.dravator.mainclient.util.encrypt;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Digests of texts.
 */
public class Encrypts {

    /** The MD5 of the UTF-8 text as 32 lower-case hex digits. */
    public static String encryptMD5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff gives 0 to 255, so -1 prints as "ff"; %02x pads, so 10 prints
                // as "0a".
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
