/*
 * Wraps one private SharedPreferences file, update_apk_xml, as a lazily created singleton with one
 * shared editor. The first getInstance call's context opens the file, and later contexts are
 * ignored. Each save commits synchronously. A getter without a default returns "" for strings, -1
 * for ints, false for booleans and 0 for longs when the key is absent.
 */
package net.dravator.mainclient.update;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedReferencesUtil {
	private SharedReferencesUtil() {
	}
	public static final String SHARE_XML_NAME = "update_apk_xml"; 
	private static SharedReferencesUtil baseSharedPreferences;
	private static SharedPreferences sharedPreferences;
	private static SharedPreferences.Editor sharedEdit;

	public static SharedReferencesUtil getInstance(Context context) {
		if (baseSharedPreferences == null) {
			baseSharedPreferences = new SharedReferencesUtil();
			sharedPreferences = context.getSharedPreferences(
					SHARE_XML_NAME, Context.MODE_PRIVATE);
			sharedEdit = sharedPreferences.edit();
		}
		return baseSharedPreferences;
	}

	public void saveParams(String key, int val) {
		sharedEdit.putInt(key, val);
		sharedEdit.commit();
	}

	public void saveParams(String key, String val) {
		sharedEdit.putString(key, val);
		sharedEdit.commit();
	}

	public void saveParams(String key, boolean val) {
		sharedEdit.putBoolean(key, val);
		sharedEdit.commit();
	}
	/**
	 * A null Long is unboxed here and throws NullPointerException.
	 */
	public void saveParams(String key, Long val) {
		sharedEdit.putLong(key, val);
		sharedEdit.commit();
	}
	/**
	 * 清除
	 */
	public void clear() {
		// Removes every key in the file at once.
		sharedEdit.clear();
		sharedEdit.commit();
	}

	public String getStrParams(String key) {
		return sharedPreferences.getString(key, "");
	}
	public String getStrParams(String key,String defalutVal) {
		return sharedPreferences.getString(key, defalutVal);
	}

	public int getIntParams(String key) {
		return sharedPreferences.getInt(key, -1);
	}

	public int getIntParams(String key, int defalutVal) {
		return sharedPreferences.getInt(key, defalutVal);
	}

	public boolean getBooleanParams(String key) {
		return sharedPreferences.getBoolean(key, false);
	}

	public boolean getBooleanParams(String key, boolean defalutVal) {
		return sharedPreferences.getBoolean(key, defalutVal);
	}

	public Long getLongParams(String key) {
		return sharedPreferences.getLong(key, 0L);
	}

	/**
	 * The default is unboxed as well, so a null default throws.
	 */
	public Long getLongParams(String key, Long defalutVal) {
		return sharedPreferences.getLong(key, defalutVal);
	}
}
