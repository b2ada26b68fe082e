/*
 * Holds one process-wide wrapper over a private SharedPreferences file, with save overloads for
 * four value types and getters with defaults. Saves use apply, so getters see the value at once
 * while the disk write happens in the background.
 */
package net.dravator.mainclient.util.file;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value settings of the older screens, kept in one SharedPreferences file.
 */
public class SharedPreferencesBase {

    private static final String FILE_NAME = "xhs_preferences";

    private static SharedPreferencesBase instance;

    private final SharedPreferences preferences;

    private SharedPreferencesBase(Context context) {
        // The application context is used so the singleton holds no activity.
        preferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SharedPreferencesBase getInstance(Context context) {
        if (instance == null) {
            instance = new SharedPreferencesBase(context);
        }
        return instance;
    }

    public void saveParams(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /**
     * A key must be read with the getter for the type it was saved as; SharedPreferences throws
     * ClassCastException otherwise.
     */
    public void saveParams(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void saveParams(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public void saveParams(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * Without a default, absent keys read as null here, 0 for long and false for boolean.
     */
    public String getStrParams(String key) {
        return preferences.getString(key, null);
    }

    public String getStrParams(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public int getIntParams(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public long getLongParams(String key) {
        return preferences.getLong(key, 0L);
    }

    public boolean getBooleanParams(String key) {
        return preferences.getBoolean(key, false);
    }

    public boolean getBooleanParams(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }
}
