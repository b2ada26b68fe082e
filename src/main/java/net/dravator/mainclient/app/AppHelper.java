package net.dravator.mainclient.app;

import android.content.Context;
import net.dravator.mainclient.mvp.model.entity.sysconfig.InitUrlEntity;
import net.dravator.mainclient.mvp.model.entity.user.AppConfigEntity;
import net.dravator.mainclient.mvp.model.entity.user.UserEntity;
import net.dravator.mainclient.mvp.ui.news.activity.NewsDetailWapActivity;

public class AppHelper {
    private int defaultAvatar;
    private int placeholder;
    private int placeholderRes;

    public static int getDefaultAvatar() {
        return defaultAvatar;
    }

    public static int getPlaceholder() {
        return placeholder;
    }

    public static int getPlaceholderRes() {
        return placeholderRes;
    }

    public static boolean checkLogin(Context context) {
        return false;
    }

    public static boolean checkLogin(NewsDetailWapActivity newsDetailWapActivity, boolean flag) {
        return false;
    }

    public static AppConfigEntity getAppConfig(MainApplication mainApplication) {
        return null;
    }

    public static void getCurrentLocation(Context context) {
    }

    public static InitUrlEntity getInitConfig(NewsDetailWapActivity newsDetailWapActivity) {
        return null;
    }

    public static void getSelectLocation(Context context) {
    }

    public static UserEntity getUserEntity(NewsDetailWapActivity newsDetailWapActivity) {
        return null;
    }

    public static void getUserId(NewsDetailWapActivity newsDetailWapActivity) {
    }

    public static boolean isLogin(NewsDetailWapActivity newsDetailWapActivity) {
        return false;
    }
}
