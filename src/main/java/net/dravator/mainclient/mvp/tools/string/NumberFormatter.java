package net.dravator.mainclient.mvp.tools.string;

import android.text.TextUtils;

import com.github.promeg.pinyinhelper.Pinyin;

import java.net.URLDecoder;
import java.util.Locale;

/**
 * Number and text normalisation for display and comparison: counts with 万 abbreviation, safe int
 * parsing, phone numbers reduced to digits, pinyin sort keys, decoded URLs.
 */
public class NumberFormatter {

    private NumberFormatter() {
    }

    /**
     * 计数显示，满一万显示为 x.x万
     */
    public static String format(long count) {
        return format(count, true);
    }

    /**
     * @param abbreviate true 时满一万显示为 x.x万，否则显示原数
     */
    public static String format(long count, boolean abbreviate) {
        if (count < 0) {
            count = 0;
        }
        if (abbreviate && count >= 10000) {
            return String.format(Locale.CHINA, "%.1f万", count / 10000f);
        }
        return String.valueOf(count);
    }

    public static String formatCount(String count) {
        return format(toInt(count), true);
    }

    /**
     * @return the number, or 0 when the text is empty or not a number
     */
    public static int toInt(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 电话号码只保留数字，去掉国家码 86
     */
    public static String formatPhoneNumber(String number) {
        if (number == null) {
            return "";
        }
        String digits = number.replaceAll("[^0-9]", "");
        if (digits.startsWith("86") && digits.length() == 13) {
            digits = digits.substring(2);
        }
        return digits;
    }

    /**
     * 排序键：汉字转拼音（大写），其他字符原样
     */
    public static String toSortKey(String name) {
        if (name == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (char c : name.toCharArray()) {
            builder.append(Pinyin.isChinese(c) ? Pinyin.toPinyin(c) : String.valueOf(Character.toUpperCase(c)));
        }
        return builder.toString();
    }

    /**
     * 去掉首尾空白并解码 %XX 转义；无法解码时只去空白
     */
    public static String normalizeUrl(String url) {
        if (url == null) {
            return "";
        }
        String trimmed = url.trim();
        try {
            return URLDecoder.decode(trimmed, "UTF-8");
        } catch (Exception e) {
            return trimmed;
        }
    }
}
