package net.dravator.mainclient.util.encrypt;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES with Base64 text: the user info saved on the device, the configuration the server sends.
 */
public class Des {

    /** The key of the saved user info: a placeholder, the code holds none (the saved text is only ever cleared). */
    private static final String KEY = "DES_KEY_PLACEHOLDER";

    /** The text DES-encrypted under the placeholder key, as Base64. */
    public static String encryptDES(String data) {
        try {
            return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE, KEY)
                    .doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The Base64 text DES-decrypted under the given key (its first 8 bytes). */
    public static String decrypt(String data, String key) throws Exception {
        return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(data, Base64.DEFAULT)),
                StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("DES");
        cipher.init(mode, SecretKeyFactory.getInstance("DES")
                .generateSecret(new DESKeySpec(key.getBytes(StandardCharsets.UTF_8))));
        return cipher;
    }
}
