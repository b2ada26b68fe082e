// Stand-in for the Aliyun short-video demo module svideo-base (not served by any registry): the signed-in user id the demo's music requests carry.
package com.aliyun.svideo.base.utils;

public class UserUtils {

    private static String userId = "";

    public static String getUserId() {
        return userId;
    }

    public static void setUserId(String id) {
        userId = id == null ? "" : id;
    }
}
