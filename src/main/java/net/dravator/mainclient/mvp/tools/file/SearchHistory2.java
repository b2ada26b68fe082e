/*
 * Keeps up to ten general search words under the searchHistory preference key as one
 * comma-separated string. addHistory reads the stored list, moves or inserts the word at the
 * front, trims the list to ten and saves it. loadHistory splits the string and trims each entry,
 * and saveHistory joins the list with List.toString and strips the brackets.
 */
package net.dravator.mainclient.mvp.tools.file;

import android.content.Context;
import android.text.TextUtils;

import com.dravator.xinhuasdk.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史
 */
public class SearchHistory2 {


    private SearchHistory2() {
    }

    private static final String PREF_KEY = "searchHistory";

    /**
     * 保存搜索历史记录
     */
    public static boolean addHistory(Context context, String word) {
        List<String> strings = loadHistory(context);
        if (TextUtils.isEmpty(word) || strings == null) {
            return false;
        }
        // Commas in the word are swapped for full-width commas because a plain comma is the
        // separator; otherwise one word would load back as several.
        word = word.replace(',', '，');
        // 判断有没有
        if (strings.contains(word)) {
            strings.remove(word);
        }
        strings.add(0, word);
        // 只存10条
        int size = strings.size();
        // Caps the list at ten: ten stored plus a new word gives eleven, and one pass drops the
        // last, oldest entry.
        for (int i = size; i > 10; i--) {
            strings.remove(strings.size() - 1);
        }

        saveHistory(context, strings);
        return true;
    }


    /**
     * 清空 历史记录
     */
    public static boolean clearHistory(Context context) {
        SpUtils.putString(context, PREF_KEY, "");
        return false;
    }


    /**
     * 加载历史记录
     */
    public static List<String> loadHistory(Context context) {
        String result = SpUtils.getString(context,
                PREF_KEY);
        if (TextUtils.isEmpty(result)) {
            return new ArrayList<String>();
        } else {
            String[] values = result.split(",");
            // With ten or more pieces only the first ten are kept; with fewer, all are kept.
            if (values.length < 10) {
                List<String> list = new ArrayList<>();
                for (String key : values) {
                    list.add(key.trim());
                }
                return list;
            } else {
                List<String> list = new ArrayList<>();
                for (int i = 0; i < 10; i++) {
                    list.add(values[i].trim());
                }
                return list;
            }

        }
    }

    /**
     * 保存搜索历史记录
     *
     * @param strings 历史记录集合
     */
    public static boolean saveHistory(Context context, List<String> strings) {
        // An empty list is still written: its toString "[]" becomes an empty string once the
        // brackets are removed, and loadHistory reads that back as an empty list.
        if (strings == null) {
            return false;
        }

        List<String> stringList = strings;
        if (strings.size() > 10) {
            stringList = strings.subList(0, 10);
        }
        // toString gives "[a, b]"; stripping the brackets stores "a, b", and loading trims the
        // space after each comma.
        String values = stringList.toString();
        if (values != null && values.contains("[")) {
            values = values.replace("[", "").replace("]", "").trim();
        }
        SpUtils.putString(context, PREF_KEY, values);
        return true;
    }
}
