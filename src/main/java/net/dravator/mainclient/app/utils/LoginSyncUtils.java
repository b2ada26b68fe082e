package net.dravator.mainclient.app.utils;

import net.dravator.mainclient.mvp.ui.widget.WebViewPool;

/**
 * What follows a login besides the user's state: preloaded pages are reloaded with the new
 * token and the login points are claimed.
 */
public class LoginSyncUtils {

    private LoginSyncUtils() {
    }

    public static void syncAfterLogin() {
        WebViewPool.getInstance().refresh();
        PointsBuryHelper.onLoginSuccess();
    }
}
