/*
 * Joins list elements into comma-separated strings. Each method appends every element followed by
 * a comma, then cuts off the final comma. An empty or null list leaves the string empty, so
 * substring(0, -1) throws, and the catch turns that into an empty result.
 */
package net.dravator.mainclient.app.utils;

import java.util.List;

import net.dravator.mainclient.mvp.model.entity.news.NavChildEntity;

public class IdListUtils {


    /**
     * Null entries are skipped, so a list holding only nulls also ends in the empty-string result.
     */
    public static String joinNavIds(List<NavChildEntity> items) {
        try {
            String ids = "";
            if (items != null && items.size() > 0) {
                for (int i = 0; i < items.size(); i++) {
                    NavChildEntity item = items.get(i);
                    if (item != null) {
                        ids += item.getId() + ",";
                    }
                }
            }
            // Example: ids 3 and 7 build "3,7," and the substring trims it to "3,7".
            return ids.substring(0, ids.length() - 1);
        } catch (Exception e) {
            return "";
        }
    }


    public static String joinIntegers(List<Integer> items) {
        try {
            String ids = "";
            if (items != null && items.size() > 0) {
                for (int i = 0; i < items.size(); i++) {
                    ids += String.valueOf(items.get(i)) + ",";
                }
            }
            return ids.substring(0, ids.length() - 1);
        } catch (Exception e) {
            return "";
        }
    }

    public static String joinStrings(List<String> items) {
        try {
            String ids = "";
            if (items != null && items.size() > 0) {
                for (int i = 0; i < items.size(); i++) {
                    ids += items.get(i) + ",";
                }
            }
            return ids.substring(0, ids.length() - 1);
        } catch (Exception e) {
            return "";
        }
    }
}
