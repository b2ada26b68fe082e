package crypto;

import cn.hutool.core.codec.Base64;
import cn.hutool.core.util.HexUtil;
import cn.hutool.crypto.SmUtil;
import cn.hutool.crypto.asymmetric.KeyType;
import cn.hutool.crypto.asymmetric.SM2;

/**
 * SM2 / SM3 helpers over hutool. Keys are hex strings (the public key as an uncompressed
 * 04-prefixed point).
 */
public class CryptoUtils {

    private CryptoUtils() {
    }

    /**
     * An SM2 cipher for the given keys; a key that is null or not hex is left out. Data that
     * cannot be decrypted decrypts to nothing (an empty result) instead of failing.
     */
    public static SM2 createCrypto(String privateKeyHex, String publicKeyHex) {
        return new LenientSm2(hexOrNull(privateKeyHex), hexOrNull(publicKeyHex));
    }

    /**
     * SM3 digest of the UTF-8 text, as lower-case hex.
     */
    public static String encode(String content) {
        return SmUtil.sm3(content);
    }

    /**
     * The public key's bytes in URL-safe Base64, fit for a query parameter.
     */
    public static String encodePublicKey(String publicKeyHex) {
        return Base64.encodeUrlSafe(HexUtil.decodeHex(publicKeyHex));
    }

    private static byte[] hexOrNull(String key) {
        if (key == null || !HexUtil.isHexNumber("0x" + key)) {
            return null;
        }
        return HexUtil.decodeHex(key);
    }

    private static class LenientSm2 extends SM2 {

        LenientSm2(byte[] privateKey, byte[] publicKey) {
            super(privateKey, publicKey);
        }

        @Override
        public byte[] decrypt(byte[] data, KeyType keyType) {
            try {
                return super.decrypt(data, keyType);
            } catch (RuntimeException e) {
                return new byte[0];
            }
        }
    }
}
