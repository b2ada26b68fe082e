// Stand-in for AbFrame/andbase (not served by any registry): JSON to object through Gson.
package com.ab.parse;

import com.google.gson.Gson;

public class GsonTools {

    public static <T> T getObject(String json, Class<T> clazz) {
        return new Gson().fromJson(json, clazz);
    }
}
