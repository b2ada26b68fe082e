/*
 * Extracts values from URL strings by plain string slicing, not URL parsing.
 */
package net.dravator.mainclient.app.utils;

public class UrlParamUtils {

    public static String getNewsType(String url) {
        // Everything after the last "newstype=" is returned, including any later parameters.
        // "a?newstype=3&b=1" gives "3&b=1"; a URL without the key is returned whole.
        String[] newsTypes = url.split("newstype=");
        if (newsTypes.length > 0) {
            return newsTypes[newsTypes.length - 1];
        }
        return "";

    }

    /**
     * 截取url中的id
     */
    public static int parseIdFromUrl(String url) {
        // Takes the text between the last slash and the last question mark, so "/news/123?x=1"
        // gives 123. A missing "?", a non-numeric segment, a lone "-" or an overflowing number all
        // give -1.
        String s = "";
        int index1 = url.lastIndexOf("/");
        int index2 = url.lastIndexOf("?");
        if (index1 != -1 && index2 != -1 && index1 < index2) {
            s = url.substring(index1 + 1, index2);
        }
        if (isNumeric(s)) {
            try {
                return Integer.parseInt(s);
            } catch (NumberFormatException e) {
                return -1;
            }
        } else {
            return -1;
        }
    }


    public static final boolean isNumeric(String value) {
        if (value != null && !"".equals(value.trim())) {
            return value.matches("^-?[0-9]*$");
        } else {
            return false;
        }
    }
}
