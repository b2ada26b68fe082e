/*
 * Wraps the private SharedPreferences file "manager_config" in a lazily built singleton with typed
 * save and read methods. getInstance must run before any other method, because it creates the
 * preferences object and its single editor, both held in static fields that every call shares.
 * Each save puts one value and commits it synchronously. Reads without a default return "" for
 * strings, -1 for ints, false for booleans and 0 for longs when the key is missing.
 */
package net.dravator.mainlib.files;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class ShareFileBase {
    public static final String SHARE_XML_NAME = "manager_config";// 本地SharedPreferences存储文件
    private static ShareFileBase baseSharedPreferences = null;
    private static SharedPreferences sharedPreferences = null;
    private static SharedPreferences.Editor sharedEdit = null;

    private ShareFileBase() {

    }

    public static ShareFileBase getInstance(Context context) {
        if (baseSharedPreferences == null) {
            baseSharedPreferences = new ShareFileBase();
        }

        // Only the first context passed is used to open the file; later calls reuse the same
        // preferences and editor.
        if (sharedPreferences == null) {

            sharedPreferences = context.getSharedPreferences(SHARE_XML_NAME, Context.MODE_PRIVATE);

            sharedEdit = sharedPreferences.edit();
        }

        return baseSharedPreferences;
    }

    /**
     * 本地持久化数据
     *
     * @param key
     * @param value
     */
    public void saveParams(String key, int value) {
        // Unlike the String overload, this has no null check or catch, so it relies on getInstance
        // having run first.
        sharedEdit.putInt(key, value);
        sharedEdit.commit();
    }

    public void saveParams(String key, String value) {
        // A failure is logged and not thrown, so the caller cannot tell whether the value was
        // stored.
        try {
            if (sharedEdit != null) {
                sharedEdit.putString(key, value);
                sharedEdit.commit();
            } else {
                Log.e("shareFileBase", "sorry share edit is null");
            }
        } catch (Exception e) {
            Log.e("sharefilebase", e.toString());
        }
    }

    public void saveParams(String key, boolean value) {
        sharedEdit.putBoolean(key, value);
        sharedEdit.commit();
    }

    public void saveParams(String key, Long value) {
        // The Long is unboxed here, so a null value throws NullPointerException.
        sharedEdit.putLong(key, value);
        sharedEdit.commit();
    }

    /**
     * 取本地持久化数据
     *
     * @param key
     * @return
     */

    public String getStrParams(String key) {
        return sharedPreferences.getString(key, "");
    }

    public String getStrParams(String key, String defalutVal) {
        return sharedPreferences.getString(key, defalutVal);
    }


    public int getIntParams(String key) {
        return sharedPreferences.getInt(key, -1);
    }

    public int getIntParams(String key, int defalutVal) {
        return sharedPreferences.getInt(key, defalutVal);
    }

    public float getFloatParams(String key, float defalutVal) {
        return sharedPreferences.getFloat(key, defalutVal);
    }

    public boolean getBooleanParams(String key) {
        return sharedPreferences.getBoolean(key, false);
    }

    public boolean getBooleanParams(String key, boolean defalutVal) {
        return sharedPreferences.getBoolean(key, defalutVal);
    }

    public Long getLongParams(String key) {
        return sharedPreferences.getLong(key, 0l);
    }

    public Long getLongParams(String key, Long defalutVal) {
        // The default is unboxed as well, so a null default throws NullPointerException.
        return sharedPreferences.getLong(key, defalutVal);
    }
}
