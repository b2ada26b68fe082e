/*
 * Key-value storage backed by one MMKV instance opened in multi-process mode, so separate
 * processes of the app read and write the same data. init must run first to initialize MMKV, and
 * the instance itself is opened lazily on first access. Primitives and strings go straight to
 * MMKV. Lists are stored as Gson JSON strings, and objects are stored only if they are Parcelable.
 */
package net.dravator.mainclient.app.utils;

import android.app.Application;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Type;
import java.util.List;

import app.bootstrap.AppInitializer;

public class MMKVMultiStorage implements AppInitializer {

    /**
     * Identifier of the MMKV file; every instance of this class opens the same file and so shares
     * its data.
     */
    private final String mmapID = "multi_process_config";
    private MMKV mmkv;

    @Override
    public void init(Application context) {
        MMKV.initialize(context);
    }

    private MMKV getMMKV() {
        // Created on first use rather than in init, so MMKV.initialize must already have run
        // before any get or put call.
        if (mmkv == null)
            mmkv = MMKV.mmkvWithID(mmapID,MMKV.MULTI_PROCESS_MODE);
        return mmkv;
    }

    @Override
    public void clear() {
        // clearAll empties every key in this MMKV file, including keys written by other processes.
        getMMKV().clearAll();
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        return getMMKV().getBoolean(key, defaultValue);
    }

    @Override
    public float getFloat(String key, float defaultValue) {
        return getMMKV().getFloat(key, defaultValue);
    }

    @Override
    public int getInt(String key, int defaultValue) {
        return getMMKV().getInt(key, defaultValue);
    }

    @Override
    public <T> List<T> getList(String key, Type typeOfT) {
        String result = getString(key, "");
        // A missing key yields the empty default, so both a missing and an empty stored value
        // return null rather than an empty list.
        if (!TextUtils.isEmpty(result)) {
            return new Gson().fromJson(result, typeOfT);
        }
        return null;
    }

    @Override
    public long getLong(String key, long defaultValue) {
        return getMMKV().getLong(key, defaultValue);
    }

    @Override
    public <T> T getObject(String key, Class<T> clazz) {
        // Checked before decoding so a non-Parcelable class fails at once; the raw Class cast
        // satisfies the generic bound decodeParcelable requires.
        if (!Parcelable.class.isAssignableFrom(clazz)) {
            throw new UnsupportedOperationException("Object must implement Parcelable !");
        }
        return (T) getMMKV().decodeParcelable(key, (Class) clazz);
    }

    @Override
    public String getString(String key, String defaultValue) {
        return getMMKV().getString(key, defaultValue);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        getMMKV().putBoolean(key, value);
    }

    @Override
    public void putFloat(String key, float value) {
        getMMKV().putFloat(key, value);
    }

    @Override
    public void putInt(String key, int value) {
        getMMKV().putInt(key, value);
    }

    @Override
    public void putList(String key, List<?> list) {
        // Stored as a JSON string under the same key, so getList needs a Type naming the element
        // class to read it back.
        putString(key, new Gson().toJson(list));
    }

    @Override
    public void putLong(String key, long value) {
        getMMKV().putLong(key, value);
    }

    @Override
    public void putObject(String key, Object object) {
        // A null object also fails this instanceof check and throws.
        if (!(object instanceof Parcelable)) {
            throw new UnsupportedOperationException("Object must implement Parcelable !");
        }
        getMMKV().encode(key, (Parcelable) object);
    }

    @Override
    public void putString(String key, String value) {
        getMMKV().putString(key, value);
    }

    @Override
    public void remove(String key) {
        getMMKV().remove(key);
    }
}
