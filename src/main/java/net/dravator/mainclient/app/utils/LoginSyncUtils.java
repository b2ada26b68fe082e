package net.dravator.mainclient.app.utils;

import net.dravator.mainclient.mvp.ui.widget.WebViewPool;

/**
 * What follows a login besides the user's state: the preloaded page is told of the login (with the
 * new user) and the daily points records start over for the new user.
 */
public class LoginSyncUtils {

    private LoginSyncUtils() {
    }

    public static void syncAfterLogin() {
        WebViewPool.getInstance().sendLoginSuccess();
        PointsBuryHelper.clearReportCache();
    }
}
