package net.dravator.mainclient.mvp.tools.string;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Input checks for the account forms: mainland mobile numbers and passwords.
 */
public class PhoneValidator {

    /** 中国大陆手机号：1 开头第二位 3-9 的 11 位数字 */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /** 密码：6-20 位，同时含字母和数字 */
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*[A-Za-z])(?=.*\\d)[\\x21-\\x7e]{6,20}$");

    private PhoneValidator() {
    }

    public static boolean isPhoneNumber(String phone) {
        return !TextUtils.isEmpty(phone) && MOBILE.matcher(phone.trim()).matches();
    }

    public static boolean isValidPassword(String password) {
        return !TextUtils.isEmpty(password) && PASSWORD.matcher(password).matches();
    }
}
