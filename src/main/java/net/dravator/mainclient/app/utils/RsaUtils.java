/*
 * Decrypts and encrypts UTF-8 text with SM2 ciphers from hutool, each built on first use and kept
 * in one shared instance. The private key for decrypt comes from the SM2_PRIVATE_KEY manifest
 * meta-data when the application is available and the value is set, otherwise from the built-in
 * constant; encrypt returns its ciphertext as hex.
 */
package net.dravator.mainclient.app.utils;

import android.text.TextUtils;

import com.dravator.xinhuasdk.utils.DensityUtils;

import crypto.CryptoUtils;

import net.dravator.mainclient.app.MainApplication;

import cn.hutool.crypto.asymmetric.KeyType;
import cn.hutool.crypto.asymmetric.SM2;

import java.nio.charset.StandardCharsets;

public class RsaUtils {


    private final static String PRIVATE_KEY = "YOUR_PRIVATE_KEY_HEX";
    /**
     * Manifest meta-data giving the private key for this machine (beside API_BASE_URL); PRIVATE_KEY when absent.
     */
    public final static String META_PRIVATE_KEY = "SM2_PRIVATE_KEY";
    public final static String PUBLIC_KEY = "04ed549fad4ad8383271311da3ef26d4421a1ed37959761ced5656f4269e6755220c4860df3c0587a2c49b3ead9eb60a2f185bdb17d2476018c846cff9d7772356";

    /**
     * Built on first use and then reused, so the key source is read only once per instance.
     */
    private SM2 privateKeyRsa;
    private SM2 publicKeyRsa;

    private static RsaUtils instance;

    private RsaUtils() {
    }

    /**
     * Lazy singleton with a second null check inside the lock.
     */
    public static RsaUtils getInstance(){
        if(instance == null){
            synchronized (RsaUtils.class){
                if(instance == null){
                    instance = new RsaUtils();
                }
            }
        }
        return instance;
    }

    /**
     * decrypt uses only the private key and encrypt uses only PUBLIC_KEY. Both use UTF-8 text.
     */
    public String decrypt(String content){
        if(privateKeyRsa == null){
            // Falls back to the built-in key when the application object is null or the meta-data
            // value is empty.
            String key = MainApplication.application == null ? null : DensityUtils.getMetaData(MainApplication.application, META_PRIVATE_KEY);
            privateKeyRsa = CryptoUtils.createCrypto(TextUtils.isEmpty(key) ? PRIVATE_KEY : key,null);
        }
        return privateKeyRsa.decryptStr(content, KeyType.PrivateKey, StandardCharsets.UTF_8);
    }

    public String encrypt(String content){
        if(publicKeyRsa == null){
            publicKeyRsa = CryptoUtils.createCrypto(null,PUBLIC_KEY);
        }
        return publicKeyRsa.encryptHex(content,StandardCharsets.UTF_8,KeyType.PublicKey);
    }

}
