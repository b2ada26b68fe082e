/*
 * Keeps up to ten recent search keywords in one preferences entry as a comma-separated string.
 * Callers read the list, add a keyword with addOne2HisList, which puts it first and trims the list
 * to ten, then save it back; clearAll writes an empty string. Commas inside a keyword become
 * full-width commas so the split in read stays correct.
 */
package net.dravator.mainclient.util.file;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.util.log.LogXhs;

/**
 * 搜索历史工具类
 */
public class SearchHistoryUtil {

    private static final String prefSearchKey = "searchHistory";

    private SearchHistoryUtil() {
    }

    public static List<String> read(Context context) {
        String hisStrs = SharedPreferencesBase.getInstance(context).getStrParams(prefSearchKey);
        List<String> result;
        if (TextUtils.isEmpty(hisStrs)) {
            result = new ArrayList<String>();
        } else {
            // save writes List.toString without its brackets, so entries are joined by ", ".
            // Splitting on "," leaves a leading space that trim removes: "a, b" gives "a" and "b".
            // At most the first ten are kept.
            String[] hisArray = hisStrs.split(",");
            int size = hisArray.length;
            result = new ArrayList<String>();
            for (int i = 0; i < Math.min(size, 10); i++) {
                result.add(hisArray[i].trim());
            }
        }
        return result;
    }

    public static boolean save(Context context, List<String> hisList) {
        boolean saved;
        // An empty or null list returns false and leaves the stored value as it was; clearAll is
        // what empties the history.
        if (hisList == null || hisList.size() == 0) {
            saved = false;
        } else {
            String hisStr;
            if (hisList.size() > 10) {
                hisStr = hisList.subList(0, 10).toString();
            } else {
                hisStr = hisList.toString();
            }
            LogXhs.i("SearchHistoryUtil", "hisStr=" + hisStr);
            // This strips the brackets that List.toString adds: "[a, b]" becomes "a, b".
            if(hisStr!=null&&hisStr.contains("[")){
                hisStr = hisStr.replace("[", "").replace("]", "").trim();
            }
            SharedPreferencesBase.getInstance(context).saveParams(prefSearchKey, hisStr);
            saved = true;
        }
        return saved;
    }

    public static boolean clearAll(Context context) {
        SharedPreferencesBase.getInstance(context).saveParams(prefSearchKey, "");
        return true;
    }

    public static boolean addOne2HisList(String key, List<String> hisList) {
        boolean added;
        // ASCII commas become full-width ones because the stored form is split on ",".
        key = key == null ? null : key.replace(',', '，');
        // A duplicate is rejected rather than moved to the front. The list is changed in place.
        if (TextUtils.isEmpty(key) || hisList == null || hisList.contains(key)) {
            added = false;
        } else {
            hisList.add(0, key);
            // Items are dropped from the end until ten remain, so the oldest go first.
            for (int size = hisList.size(); size > 10; size--) {
                hisList.remove(hisList.size() - 1);
            }
            added = true;
        }
        return added;
    }
}
