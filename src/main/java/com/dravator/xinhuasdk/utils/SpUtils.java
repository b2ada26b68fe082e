package com.dravator.xinhuasdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import timber.log.Timber;

/**
 * SharedPreferences access for the whole app. All values sit in one preferences file ("config"
 * unless init names another). Objects are stored as Base64 of their Java serialization, so only
 * Serializable objects can be kept.
 */
public class SpUtils {
    private static final String DEFAULT_NAME = "config";
    private static String sName = DEFAULT_NAME;
    private static int sMode = Context.MODE_PRIVATE;

    private SpUtils() {
    }

    /**
     * Chooses the preferences file used from now on.
     */
    public static void init(Context context, String name, int mode) {
        if (!TextUtils.isEmpty(name)) {
            sName = name;
        }
        sMode = mode;
    }

    private static SharedPreferences sp(Context context) {
        return context.getApplicationContext().getSharedPreferences(sName, sMode);
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    /**
     * Empty string when the key is absent.
     */
    public static String getString(Context context, String key) {
        return getString(context, key, "");
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    /**
     * False when the key is absent.
     */
    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    /**
     * 0 when the key is absent.
     */
    public static int getInt(Context context, String key) {
        return getInt(context, key, 0);
    }

    public static int getInt(Context context, String key, int defValue) {
        return sp(context).getInt(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        sp(context).edit().putLong(key, value).apply();
    }

    /**
     * 0 when the key is absent.
     */
    public static long getLong(Context context, String key) {
        return getLong(context, key, 0L);
    }

    public static long getLong(Context context, String key, long defValue) {
        return sp(context).getLong(key, defValue);
    }

    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }

    /**
     * Stores a Serializable object; null removes the key. An object that cannot be serialized is
     * not stored (logged).
     */
    public static void putObject(Context context, String key, Object object) {
        if (object == null) {
            remove(context, key);
            return;
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try (ObjectOutputStream oos = new ObjectOutputStream(bos)) {
            oos.writeObject(object);
            oos.flush();
            putString(context, key, Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP));
        } catch (IOException e) {
            Timber.w(e, "putObject %s", key);
        }
    }

    /**
     * The object stored under key by putObject, or null when there is none or it cannot be read
     * back (for instance after its class changed).
     */
    public static Object getObject(Context context, String key) {
        String text = getString(context, key, null);
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try (ObjectInputStream ois = new ObjectInputStream(
                new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)))) {
            return ois.readObject();
        } catch (IOException | ClassNotFoundException | IllegalArgumentException e) {
            Timber.w(e, "getObject %s", key);
            return null;
        }
    }
}
