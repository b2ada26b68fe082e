/*
 * Keeps a most-recent-first list of at most ten search words, stored as a JSON array under one
 * cache key through AppCacheUtils. addToHistory changes only the caller's list in memory, so the
 * caller must then pass that list to saveHistory to store it. loadHistory reads the list back, cut
 * to ten entries.
 */
package net.dravator.mainclient.mvp.tools.file;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.app.utils.staticdata.AppCacheUtils;

public class KnowledgeSearchHistory {

    private KnowledgeSearchHistory() {
    }

    private static final String KEY = "searchNewKnowledgeHistory";

    /**
     * 添加搜索记录到列表
     */
    public static boolean addToHistory(String word, List<String> searchHistory) {
        // A null or empty word, or a null list, leaves the list as it is and returns false.
        if (TextUtils.isEmpty(word) || searchHistory == null) {
            return false;
        }

        // 判断有没有
        if (searchHistory.contains(word)) {
            // Duplicates are refused rather than moved to the front, so a repeated word keeps its
            // old position.
            return false;
        }

        //最新一个

        searchHistory.add(0, word);
        //只保存10条
        int size = searchHistory.size();
        // Removes from the tail until ten remain; e.g. with ten stored, adding one gives size 11,
        // the loop runs once and the oldest entry goes.
        for (int i = size; i > 10; i--) {
            searchHistory.remove(searchHistory.size() - 1);
        }
        return true;
    }


    /**
     * 清空 历史记录
     */
    public static boolean clearHistory(Context context) {
        // Writes an empty JSON array rather than removing the key, so loadHistory later parses it
        // as an empty list.
        AppCacheUtils.saveString(KEY, JSON.toJSONString(new ArrayList<>()));
        return false;
    }


    /**
     * 加载历史记录
     */
    public static List<String> loadHistory() {
        try {
            List<String> object = AppCacheUtils.getObject(KEY, new TypeReference<List<String>>() {
            });
            // subList is a view over the loaded list. With nothing stored yet the list starts empty.
            if (null != object && object.size() > 10) {
                return object.subList(0, 10);
            }
            return object != null ? object : new ArrayList<>();
        } catch (Exception e) {
            // Any read or parse failure is logged and falls through to a new empty list.
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * 保存搜索历史记录
     */
    public static boolean saveHistory(List<String> list) {
        if (list == null) {
            return false;
        }
        // Only the first ten entries are written, matching the cap applied on load.
        AppCacheUtils.saveString(KEY,JSON.toJSONString(list.size() > 10 ? list.subList(0, 10) : list));
        return true;
    }

}
