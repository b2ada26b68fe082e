/*
 * Appends query parameters to URL strings and strips named parameters with a regex. Each add
 * helper adds its own key only when the URL lacks it, builds a one-entry map and passes it to
 * appendParams. appendParams joins entries as key=value and picks "?" or "&" depending on whether
 * the URL already has a "?".
 */
package net.dravator.mainclient.mvp.tools;

import com.blankj.utilcode.util.StringUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 描述：新闻工具类，追加url参数
 */
public class UrlParamUtils {
    /**
     * 追加docid参数。
     * 
     * @param id
     *            新闻docid
     * @param url
     *            新闻地址
     * @return 如果url地址为空或url已包含docid，则返回原地址；否则返回追加docid参数后的地址
     */
    public static String appendDocId(String id, String url) {
        if (!StringUtils.isEmpty(url)) {
            // Unlike the other helpers, this checks for "docid" anywhere in the URL without "=",
            // so any URL containing that text is returned unchanged.
            boolean isAddArg = !url.contains("docid");
            if (isAddArg) {
                // 拼文章地址参数
                Map<String, Object> params = new HashMap();
                params.put("docid", id);
                url = appendParams(url, params);
            }
        }

        return url;
    }

    /**
     * 追加optionId参数
     * 
     * @param url
     *            调查地址
     * @param optionId
     *            optionId参数值
     * @return url为null时返回null；url已包含optionId参数时返回原地址；否则返回追加参数后的地址
     */
    public static String appendOptionId(String url, String optionId) {
        if (url==null) return null;
        String optionIdKey = "optionId";
        if (url.contains(optionIdKey+"=")) {
            return url;
        } else {
            Map<String, Object> params = new HashMap();
            params.put(optionIdKey,  optionId);
            return appendParams(url, params);
        }
    }

    /**
     * 追加openID参数
     *
     * @param url
     *            调查地址
     * @param openId
     *            openID（DeviceID）
     * @return url为null时返回null；url已包含openID参数时返回原地址；否则返回追加参数后的地址
     */
    public static String appendOpenId(String url, String openId) {
        if (url==null) return null;
        String key = "openID";
        if (url.contains(key+"=")) {
            return url;
        } else {
            Map<String, Object> params = new HashMap();
            params.put(key,  openId);
            return appendParams(url, params);
        }
    }

    /**
     * 追加t参数（精确到10秒的时间戳）
     *
     * @param url
     *            地址
     * @return url为空或已包含t参数时返回原地址；否则返回追加参数后的地址
     */
    public static String appendTimestamp(String url) {
        // Rounds down to a multiple of 10000 ms, so 1234567 becomes 1230000 and calls within the
        // same 10-second window add the same value.
        long temp = new Date().getTime() / 10000 * 10000;
        if (url != null && url.length() != 0) {
            String key = "t";
            if (url.contains(key+"=")) {
                return url;
            } else {
                Map<String, Object> params = new HashMap();
                params.put(key,  temp);
                url = appendParams(url, params);
            }

        }

        return url;
    }
   public static String appendParams(String url, Map<String, Object> paramsMap) {
        StringBuffer paramsStr = new StringBuffer();
        Set<String> keys=paramsMap.keySet();
        for(String key:keys){
            // Values are appended via toString with no URL encoding, and a null value throws
            // NullPointerException. With several entries, HashMap iteration order decides their
            // order.
            paramsStr.append(key + "=" + paramsMap.get(key).toString() + "&");
        }
        String query = paramsStr.toString();
        // Drops the trailing "&". An empty map leaves an empty string here and substring(0, -1)
        // throws, so the map must be non-empty.
        query = query.substring(0, query.length()-1);
        // "/p" with docid 7 becomes "/p?docid=7", and "/p?x=1" becomes "/p?x=1&docid=7".
        if(url.indexOf("?")>=0){
            url+="&"+query;
        }else{
            url+="?"+query;
        }

        return url;
    }

    /**
     * 追加微信地址时间戳
     *
     * @param url 地址
     * @return url为空或已包含wxst参数时返回原地址；否则返回追加参数后的地址
     */
    public static String appendWxTimestamp(String url) {

        if (url != null && url.length() != 0 ) {
            String key = "wxst";
            if (url.contains(key+"=")) {
                return url;
            } else {
                Map<String, Object> params = new HashMap();
                // Uses the full millisecond time, unlike the 10-second rounding in
                // appendTimestamp.
                params.put(key, new Date().getTime());
                url = appendParams(url, params);
            }

        }

        return url;
    }


    /**
     * 移除url参数
     * 
     * @param url 地址
     * @param params
     *            参数名
     * @return 移除参数后的url，如果没有这些参数则不处理
     */
    public static String removeParams(String url, String... params) {
        String temp = url;
        for (String param : params) {
            // Matches name=value when it follows "&", sits directly after "?", or starts the
            // string, and the "?" itself is kept. Removing a from "/p?a=1&b=2" gives "/p?&b=2",
            // and removing b gives "/p?a=1". Each name is inserted as regex text, so its special
            // characters act as regex.
            temp = temp.replaceAll("(?:&|(?<=\\?)|^)(?:" + param + ")=[^&]*", "");
        }
        return temp;
    }

}
