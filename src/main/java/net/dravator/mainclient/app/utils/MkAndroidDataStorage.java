/*
 * Key-value storage backed by an MMKV instance whose files live under the app's external Downloads
 * files directory instead of MMKV's default root. It keeps the same split as the multi-process
 * store: primitives and strings go directly to MMKV, lists round-trip as Gson JSON, and objects
 * must be Parcelable. init initializes MMKV, and the instance is opened lazily on first access
 * through getMMKV.
 */
package net.dravator.mainclient.app.utils;

import android.app.Application;
import android.os.Environment;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Type;
import java.util.List;

import app.bootstrap.AppInitializer;
import net.dravator.mainclient.app.MainApplication;

public class MkAndroidDataStorage implements AppInitializer {

    /**
     * Identifier of the MMKV file inside the chosen directory.
     */
    private final String mmapID = "MK_ANDROID_DATA";
    private MMKV mmkv;

    @Override
    public void init(Application context) {
        MMKV.initialize(context);
    }

    private MMKV getMMKV() {
        // Resolves the directory through the application singleton, so the application must exist
        // and MMKV must be initialized before the first get or put; no process mode is passed
        // here.
        if (mmkv == null)
            mmkv = MMKV.mmkvWithID(mmapID,MainApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath());
        return mmkv;
    }

    @Override
    public void clear() {
        // clearAll removes every key stored in this MMKV file.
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
        // A missing key and a stored empty string both return null.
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
        // Rejects a non-Parcelable class before any decoding; the raw Class cast satisfies the
        // bound decodeParcelable requires.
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
        // Gson writes the list as JSON, and reading it back needs a Type naming the element class,
        // such as a TypeToken for a List of that element type.
        putString(key, new Gson().toJson(list));
    }

    @Override
    public void putLong(String key, long value) {
        getMMKV().putLong(key, value);
    }

    @Override
    public void putObject(String key, Object object) {
        // A null object also fails this check and throws.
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
