/*
 * Masks an 11-character phone number that passes validation, keeping its first three and last two
 * digits.
 */
package net.dravator.mainclient.app.utils;

import android.text.TextUtils;

import com.dravator.xinhuasdk.widget.text.TextValidator;

public class PhoneNumberMasker {
    /**
     * 脱敏手机号
     */
    public static String maskPhoneNumber(String phoneNumber) {
        try {
            if (!TextUtils.isEmpty(phoneNumber)
                    && phoneNumber.length() == 11
                    && TextValidator.isPhoneNumber(phoneNumber.trim())) {
                // Example: "13812345678" becomes "138******78". Any other input is returned
                // unchanged.
                return phoneNumber.substring(0, 3) + "******" + phoneNumber.substring(9);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return phoneNumber;
    }
}
