package net.dravator.mainclient.util.file;

import android.content.Context;

/**
 * Remembers per news id whether the user has collected (saved) it: state 1 collected, 0 not.
 */
public class CollectionStatusUtil {

    private static final String KEY_PREFIX = "collection_status_";

    public static void save(Context context, String id, int state) {
        if (id == null) {
            return;
        }
        SharedPreferencesBase.getInstance(context).saveParams(KEY_PREFIX + id, state);
    }

    public static boolean get(Context context, String id) {
        return id != null && SharedPreferencesBase.getInstance(context).getIntParams(KEY_PREFIX + id, 0) == 1;
    }
}
