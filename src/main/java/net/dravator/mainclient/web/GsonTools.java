package net.dravator.mainclient.web;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * JSON parsing for the web layer: plain objects, one-parameter wrappers such as
 * ResultModel&lt;T&gt; and lists. Unparsable or empty input gives null.
 */
public class GsonTools {

    private static final Gson GSON = new Gson();

    public static <T> T getObject(String json, Class<T> clazz) {
        try {
            return GSON.fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Parses json as rawClass&lt;argClass&gt;, e.g. ResultModel&lt;NewsEntity&gt;.
     */
    public static <T> T getObject(String json, Class rawClass, Class argClass) {
        try {
            return GSON.fromJson(json, TypeToken.getParameterized(rawClass, argClass).getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static <T> List<T> getList(String json, Class<T> clazz) {
        try {
            return GSON.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
