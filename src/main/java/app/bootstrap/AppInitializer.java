/*
 * Contract of the app-wide typed key-value store. AppHolder.init calls init with the application
 * before it publishes the instance, so readers get a store that is already set up. Each primitive
 * getter takes the value to fall back on for its key.
 */
package app.bootstrap;

import android.app.Application;

import java.lang.reflect.Type;
import java.util.List;

/**
 * A key-value store that is set up once with the application and then read and written by key.
 */
public interface AppInitializer {

    void init(Application context);

    void clear();

    boolean getBoolean(String key, boolean defaultValue);

    float getFloat(String key, float defaultValue);

    int getInt(String key, int defaultValue);

    <T> List<T> getList(String key, Type typeOfT);

    long getLong(String key, long defaultValue);

    <T> T getObject(String key, Class<T> clazz);

    String getString(String key, String defaultValue);

    void putBoolean(String key, boolean value);

    void putFloat(String key, float value);

    void putInt(String key, int value);

    void putList(String key, List<?> list);

    void putLong(String key, long value);

    void putObject(String key, Object object);

    void putString(String key, String value);

    void remove(String key);
}
