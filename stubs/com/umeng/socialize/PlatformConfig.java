// Stand-in for the Umeng share SDK (not served by any registry): keeps the platform keys it is given.
package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

public class PlatformConfig {
    private static final Map<String, String> values = new HashMap<>();

    public static void setWeixin(String appId, String appSecret) {
        values.put("weixin.id", appId);
        values.put("weixin.secret", appSecret);
    }

    public static void setQQZone(String appId, String appKey) {
        values.put("qq.id", appId);
        values.put("qq.key", appKey);
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
        values.put("sina.key", appKey);
        values.put("sina.secret", appSecret);
        values.put("sina.redirect", redirectUrl);
    }

    public static void setDing(String appId) {
        values.put("ding.id", appId);
    }

    public static void setQQFileProvider(String authority) {
        values.put("qq.provider", authority);
    }

    public static void setWXFileProvider(String authority) {
        values.put("weixin.provider", authority);
    }

    public static void setSinaFileProvider(String authority) {
        values.put("sina.provider", authority);
    }

    public static void setDingFileProvider(String authority) {
        values.put("ding.provider", authority);
    }
}
