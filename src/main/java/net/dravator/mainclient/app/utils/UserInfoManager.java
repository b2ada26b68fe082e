package net.dravator.mainclient.app.utils;

/**
 * Keeps the signed-in user's state current.
 */
public class UserInfoManager {

    private static UserInfoManager instance;

    private UserInfoManager() {
    }

    public static synchronized UserInfoManager getInstance() {
        if (instance == null) {
            instance = new UserInfoManager();
        }
        return instance;
    }

    /**
     * Reloads what the user has followed, liked and collected once a login succeeded.
     */
    public void onUserLogin() {
        UserStateManager.getInstance().refreshUserInfo();
    }
}
