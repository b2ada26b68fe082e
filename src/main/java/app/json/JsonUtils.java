/*
 * Converts between JSON text and objects through one static Gson instance that every call shares.
 */
package app.json;

import android.text.TextUtils;

import com.netease.ai.gson.Gson;

import java.lang.reflect.Type;

/**
 * 对json的转换工具类
 */
public class JsonUtils {


    private static final String TAG = "EzJson";


    private static Gson gson = new Gson();

    /**
     * 将json字符转转换成bean
     *
     * @param json json字符串
     * @param cls  待转换的包装类
     */
    public static <T> T fromJson(String json, Class<T> cls) {
        // Only null short-circuits here, whereas fromJsonType also returns null for an empty
        // string.
        if (json == null) return null;
        return gson.fromJson(json, cls);
    }


    public static <T> T fromJsonType(String json, Type type) {
        if (TextUtils.isEmpty(json)) return null;
        return gson.fromJson(json, type);
    }


    /**
     * A null source returns null without reaching gson.
     */
    public static String toJson(Object src) {
        if (src == null) return null;
        return gson.toJson(src);
    }


}
