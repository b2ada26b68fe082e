package net.dravator.mainclient.mvp.tools.json;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * @description:json解析处理
 */
public class JsonUtils {

    /**
     * @param jsonString 解析的json字符串
     * @param clazz      解析的实体类
     * @return 解析后的列表
     */
    public static <T> List<T> parseList(String jsonString, Class<T> clazz) {
        // Always returns a non-null list. It is empty for null, empty or "[]" input and for a
        // non-array document. If an element fails mid-array, the earlier elements stay, and
        // the error is logged.
        List<T> list = new ArrayList<>();
        if (!TextUtils.isEmpty(jsonString) && !jsonString.trim().equals("[]")) {
            try {
                JsonParser parser = new JsonParser();
                JsonArray array = parser.parse(jsonString).getAsJsonArray();
                for (JsonElement element : array) {
                    list.add(new Gson().fromJson(element, clazz));
                }
            } catch (Exception e) {
                Timber.e(e, "exception msg:" + e.getMessage());
            }
        }
        return list;
    }

    /**
     * @param json 需要解析的json字符串
     * @return 解析对象
     */
    public static <T> T parseObject(String json, Class<T> clazz) {
        // Unparseable JSON and null or empty input both give null; parse errors are logged.
        T t = null;
        try {
            t = new Gson().fromJson(json, clazz);
        } catch (Exception e) {
            Timber.e(e, "exception msg:" + e.getMessage());
        }
        return t;
    }

    /**
     * 解析复杂结构数据
     *
     * @param json json串
     * @param <T>  泛型
     * @return 返回实体类
     */
    public static <T> T parseGeneric(String json, Class<T> clazz, Class type) {
        try {
            return new Gson().fromJson(json, newParameterizedType(clazz, type));
        } catch (Exception e) {
            Timber.e("exception msg:" + e.getMessage());
        }
        return null;
    }

    /**
     * 解析复杂结构数据
     *
     * @param json json串
     * @param <T>  泛型
     * @return 返回实体类
     */
    public static <T> T parseGenericVarargs(String json, Class<T> clazz, Class... type) {
        // Like parseGeneric but with several type arguments, e.g. Map.class with String.class and
        // Integer.class gives Map<String, Integer>. Errors print a stack trace instead of going to
        // Timber.
        try {
            return new Gson().fromJson(json, newParameterizedType(clazz, type));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * json数据解析为map集合
     *
     * @param json json串
     * @return 返回实体类
     */
    public static List<? extends Map<String, Object>> parseMapList(String json) {
        // Each element becomes a HashMap, so JSON numbers arrive as Gson's default Double, e.g. 3
        // becomes 3.0.
        return parseList(json, new HashMap<String, Object>().getClass());
    }

    /**
     * Restores the type arguments lost to erasure so Gson can build nested types. The owner is
     * reported as null, and the array is returned as passed in.
     */
    static ParameterizedType newParameterizedType(final Class rawType, final Type... typeArguments) {
        return new ParameterizedType() {

            @Override
            public Type getOwnerType() {
                return null;
            }

            @Override
            public Type getRawType() {
                return rawType;
            }

            @Override
            public Type[] getActualTypeArguments() {
                return typeArguments;
            }

        };

    }

}
