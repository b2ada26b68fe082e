/*
 * Saves and restores the application's shared list of ids through shared preferences as a single
 * comma-separated string.
 */
package net.dravator.zhan.units;

import android.text.TextUtils;

import java.util.ArrayList;

import net.dravator.mainclient.application.MainApplication;
import net.dravator.mainclient.file.SharedPreferencesDao;

public class ZhanUnits {
	/**
	 * Created eagerly when the class loads, so getIns always returns this same instance.
	 */
	static ZhanUnits zhanUnits = new ZhanUnits();

	public static synchronized ZhanUnits getIns() {
		return zhanUnits;
	}

	public void saveZhanId() {
		ArrayList<String> arrayList = MainApplication.getInstance_2().zhanarrayList;

		String info = "";
		int nums = arrayList.size();

		// Appends each id with a trailing comma and then cuts the last one, so [a, b] becomes a,b;
		// an empty list saves an empty string.
		if (nums > 0) {
			for (String code : arrayList) {
				info = info + code + ",";
			}
			info = info.substring(0, info.length() - 1);
		}
		SharedPreferencesDao.saveZhanValues(MainApplication.getInstance_2(), info);
	}

	public void initZhanList() {
		// Clearing first makes a reload replace the list instead of adding duplicates.
		MainApplication.getInstance_2().zhanarrayList.clear();
		String zhanListData = SharedPreferencesDao.getZhanValues(MainApplication.getInstance_2());
		if (!TextUtils.isEmpty(zhanListData)) {
			String[] chanz = zhanListData.split(",");
			for (int i = 0; i < chanz.length; i++) {
				MainApplication.getInstance_2().zhanarrayList.add(chanz[i]);

			}
		}
	}
}
