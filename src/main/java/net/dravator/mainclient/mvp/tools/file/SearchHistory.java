/*
 * Stores up to ten recent search keywords, newest first, as one comma-separated string in shared
 * preferences. add reads the list through getHistory, puts a new keyword at the front and saves it
 * again through save. save writes List.toString without the brackets, and getHistory splits on
 * commas and trims, which removes the space toString puts after each comma.
 */
package net.dravator.mainclient.mvp.tools.file;

import android.content.Context;
import android.text.TextUtils;

import com.dravator.xinhuasdk.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.app.MainApplication;

/**
 * 保存搜索历史的管理类。
 */
public class SearchHistory {
	private static final String PREF_KEY = "HotTageHistory";



	private SearchHistory() {
	}

	public static boolean add(String keyword) {
		List<String> checkList = getHistory();
		// Empty keywords and exact duplicates are rejected; a duplicate keeps its old position.
		if (TextUtils.isEmpty(keyword) || checkList == null) {
			return false;
		} else {
			if (checkList.contains(keyword)) {
				return false;
			} else {
				checkList.add(0, keyword);
				// Trims the list from the end down to 10 entries; e.g. size 11 removes one, the
				// oldest.
				for (int i = checkList.size(); i > 10; i--) {
					checkList.remove(checkList.size() - 1);
				}
				return save(checkList);
			}
		}
	}

	public static boolean clear(Context context) {
		// An empty string reads back as an empty list in getHistory.
		SpUtils.putString(context, PREF_KEY, "");
		return false;
	}

	public static List<String> getHistory() {
		List<String> tageList = null;
		String tageListForm = SpUtils.getString(MainApplication
				.getInstance().getApplicationContext(), PREF_KEY);
		if (TextUtils.isEmpty(tageListForm)) {
			return new ArrayList<String>();
		} else {
			// A keyword that contains a comma comes back as several entries.
			String[] tages = tageListForm.split(",");
			if (tages.length < 10) {
				tageList = new ArrayList<String>();
				for (String tagei : tages) {
					tageList.add(tagei.trim());
				}
			} else {
				tageList = new ArrayList<String>();
				// Only the first 10 parts are kept.
				for (int i = 0; i < 10; i++) {
					tageList.add(tages[i].trim());
				}
			}
			return tageList;
		}
	}

	public static boolean save(List<String> keys) {
		if (keys == null) {
			return false;
		} else {
			List<String> temp;
			if (keys.size() > 10) {
				// subList is a view of keys; only its text is used here.
				temp = keys.subList(0, 10);
			} else {
				temp = keys;
			}
			// e.g. [a, b] becomes "a, b" after the brackets are removed.
			String keysForm = temp.toString();
			if (keysForm != null && keysForm.contains("[")) {
				keysForm = keysForm.replace("[", "").replace("]", "").trim();
			}

			SpUtils.putString(MainApplication
							.getInstance().getApplicationContext(),
					PREF_KEY, keysForm);
			return true;
		}
	}

}
