package net.dravator.mainclient.mvp.ui.widget;

/**
 * Brings shared widgets that show login-dependent state up to date after a login: the preloaded
 * news-detail page (WebViewPool) gets the logged-in user.
 */
public class WidgetStateManager {

    private static final WidgetStateManager INSTANCE = new WidgetStateManager();

    private WidgetStateManager() {
    }

    public static WidgetStateManager getInstance() {
        return INSTANCE;
    }

    public void onUserLogin() {
        WebViewPool.getInstance().sendLoginSuccess();
    }
}
