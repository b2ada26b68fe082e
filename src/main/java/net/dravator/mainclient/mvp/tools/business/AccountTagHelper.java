/*
 * Persists the list of open account ids as one object under a single preference key and turns that
 * list, or any string list, into push SDK Tag arrays. Each Tag is named after one list entry, in
 * list order. getPushTags reads the stored list through getOpenAccountIds and returns null, not an
 * empty array, when nothing is stored or the list is empty. clearOpenAccountIds stores an empty
 * list, so getPushTags then returns null.
 */
package net.dravator.mainclient.mvp.tools.business;

import android.content.Context;

import com.igexin.sdk.Tag;
import com.dravator.xinhuasdk.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

public class AccountTagHelper {

    public static final String KEY_OPEN_ACCOUNT_IDS = "openAccountIds";
    public static final String KEY_LAST_TIME = "lastTime";

    public static void clearOpenAccountIds(Context context) {
        SpUtils.putObject(context, KEY_OPEN_ACCOUNT_IDS, new ArrayList<String>());
    }

    public static Tag[] getPushTags(Context context) {
        ArrayList<String> openIds = getOpenAccountIds(context);
        if (openIds == null || openIds.size() == 0) {
            return null;
        }
        
        Tag[] tags = new Tag[openIds.size()];
        for (int i = 0; i < tags.length; i++) {
            tags[i] = new Tag();
            tags[i].setName(openIds.get(i));
        }
        return tags;
    }

    public static Tag[] toTags(Context context, List<String> list) {
        // The context argument is not used, and a null or empty list gives null, matching
        // getPushTags.
        if (list == null || list.size() == 0) {
            return null;
        }

        Tag[] tags = new Tag[list.size()];
        for (int i = 0; i < tags.length; i++) {
            tags[i] = new Tag();
            tags[i].setName(list.get(i));
        }
        return tags;
    }

    public static String generateTagId() {
        // Joins "xhs_", the current time in milliseconds, "_" and a whole number from 0 to 999;
        // for example, millis 12345 and random 0.4567 give "xhs_12345_456".
        return "xhs_" + System.currentTimeMillis() + "_" + (int) (Math.random() * 1000);
    }

    public static ArrayList<String> getOpenAccountIds(Context context) {
        // The cast is unchecked, so whatever object sits under the key is returned as an
        // ArrayList, and getPushTags treats a null result as empty.
        return (ArrayList<String>) SpUtils.getObject(context, KEY_OPEN_ACCOUNT_IDS);
    }

    public static void saveOpenAccountIds(Context context, ArrayList<String> openIds) {
        SpUtils.putObject(context, KEY_OPEN_ACCOUNT_IDS, openIds);
    }
}
