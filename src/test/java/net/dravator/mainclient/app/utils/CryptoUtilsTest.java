package net.dravator.mainclient.app.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.nio.charset.StandardCharsets;

import cn.hutool.core.util.HexUtil;
import cn.hutool.crypto.SmUtil;
import cn.hutool.crypto.asymmetric.KeyType;
import cn.hutool.crypto.asymmetric.SM2;
import crypto.CryptoUtils;

/**
 * The SM2 ciphers RsaUtils builds from hex keys: text encrypted with a public-key-only cipher
 * comes back from the private-key-only cipher of the same pair.
 */
public class CryptoUtilsTest {

    @Test
    public void sm2RoundTripWithHexKeysOfOnePair() {
        SM2 pair = SmUtil.sm2();
        String publicHex = HexUtil.encodeHexStr(pair.getQ(false));
        String cipher = CryptoUtils.createCrypto(null, publicHex)
                .encryptHex("{\"deviceAccessId\":\"示例\"}", StandardCharsets.UTF_8, KeyType.PublicKey);
        assertEquals("{\"deviceAccessId\":\"示例\"}", CryptoUtils.createCrypto(pair.getDHex(), null)
                .decryptStr(cipher, KeyType.PrivateKey, StandardCharsets.UTF_8));
    }
}
