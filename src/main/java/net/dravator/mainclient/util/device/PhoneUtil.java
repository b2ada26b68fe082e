/*
 * Reads device facts: OS release, model, a persistent device identifier and a memory check.
 * getIMEI keeps the identifier in SharedPreferencesBase under the key "imei". On first use it asks
 * TelephonyManager, replaces an empty value or one starting with 00000 with a random UUID-based
 * string, and saves the result so later calls return the same value. Any exception on that path
 * also saves and returns a random value.
 */
package net.dravator.mainclient.util.device;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.UUID;

import net.dravator.mainclient.util.file.SharedPreferencesBase;
import net.dravator.mainclient.util.log.LogXhs;

/**
 * 手机相关参数获取类
 */

public class PhoneUtil {

    /**
     * 获取系统版本号
     */
    public static String getPhoneOs() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 获取手机型号
     */
    public static String getPhoneModel() {
        return Build.MODEL;
    }

    public static String getIMEI(Context mContext) {
        String imei = "";
        try {
            imei = SharedPreferencesBase.getInstance(mContext).getStrParams("imei");
            if (TextUtils.isEmpty(imei)) {
                TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
                imei = telephonyManager.getDeviceId();
                // 获取不到或以00000开头的imei视为无效，改用随机值
                if (TextUtils.isEmpty(imei)) {
                    imei = randomImei();
                } else {
                    if (imei.startsWith("00000")) {
                        imei = randomImei();
                    }
                }
                SharedPreferencesBase.getInstance(mContext).saveParams(
                        "imei", imei);
            }
        } catch (Exception e) {
            // For example, getDeviceId can throw a SecurityException when the phone-state
            // permission is missing.
            imei = randomImei();
            SharedPreferencesBase.getInstance(mContext).saveParams(
                    "imei", imei);
        }
        return imei;
    }

    private static String randomImei() {
        String imei = UUID.randomUUID().toString();
        if (imei != null && imei.contains("-")) {
            // A 36-character UUID with four hyphens becomes 32 hex characters.
            imei = imei.replaceAll("-", "");
        }
        LogXhs.i("PhoneUtil", "随机生成的imei=" + imei);
        return imei;
    }

    public static boolean isHighQuantityDevice() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The limit is 128 MiB, which is 134,217,728 bytes of maximum heap; devices before
            // Lollipop always count as low-end.
            return Runtime.getRuntime().maxMemory() >= 128 * 1024 * 1024;
        }
        return false;
    }
}
