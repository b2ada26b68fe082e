/*
 * Reads and writes two episode-list flags through SpUtils, using the application instance as the
 * context, which attachBaseContext sets.
 */
package net.dravator.mainclient.app;

import com.dravator.xinhuasdk.utils.SpUtils;

/**
 * Display choices the user makes for episode lists, kept in the app's preferences.
 */
public class AppPreferences {

    private static final String KEY_EPISODES_LIST_MODE = "episodes_list_mode";
    private static final String KEY_EPISODES_ASCENDING = "episodes_ascending";

    private AppPreferences() {
    }

    /**
     * Defaults to false, so list mode stays off until the user turns it on.
     */
    public static boolean isEpisodesListMode() {
        return SpUtils.getBoolean(MainApplication.getInstance(), KEY_EPISODES_LIST_MODE, false);
    }

    public static void setEpisodesListMode(boolean episodesListMode) {
        SpUtils.putBoolean(MainApplication.getInstance(), KEY_EPISODES_LIST_MODE, episodesListMode);
    }

    /**
     * Defaults to true, so episodes run in ascending order until the user sets otherwise.
     */
    public static boolean isEpisodesAscending() {
        return SpUtils.getBoolean(MainApplication.getInstance(), KEY_EPISODES_ASCENDING, true);
    }

    public static void setEpisodesAscending(boolean episodesAscending) {
        SpUtils.putBoolean(MainApplication.getInstance(), KEY_EPISODES_ASCENDING, episodesAscending);
    }
}
