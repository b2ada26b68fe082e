/*
 * Lazily creates one shared builder using double-checked locking and returns it from chainable
 * methods. addJsonParam serialises its value with Gson and passes the JSON text to addParam.
 */
package net.dravator.mainclient.mvp.tools.business;

import com.utovr.gson.Gson;

public class ParamsBuilder {
    static ParamsBuilder instance;

    public static ParamsBuilder getInstance() {
        if (instance == null) {
            synchronized (ParamsBuilder.class) {
                if (instance == null) {
                    instance = new ParamsBuilder();
                }
            }
        }
        return instance;
    }

    public ParamsBuilder addParam(String key, String value) {
        return this;
    }

    public ParamsBuilder addJsonParam(String key, Object value) {
        // A null value becomes "" rather than the "null" text that Gson would produce.
        String jsonValue = "";
        if (value != null) {
            jsonValue = new Gson().toJson(value);
        }
        return addParam(key, jsonValue);
    }

    public ParamsBuilder addFlag(String flag) {
        return this;
    }
}
