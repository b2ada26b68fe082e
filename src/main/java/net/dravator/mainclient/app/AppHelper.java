package net.dravator.mainclient.app;

public class AppHelper {
    private zzmark.M35 defaultAvatar;
    private zzmark.M36 placeholder;
    private zzmark.M37 placeholderRes;

    public static zzmark.M35 getDefaultAvatar() {
        return defaultAvatar;
    }

    public static zzmark.M36 getPlaceholder() {
        return placeholder;
    }

    public static zzmark.M37 getPlaceholderRes() {
        return placeholderRes;
    }

    public static zzmark.M38 checkLogin(android.content.Context context) {
        return null;
    }

    public static zzmark.M39 checkLogin(net.dravator.mainclient.mvp.ui.news.activity.NewsDetailWapActivity newsDetailWapActivity) {
        return null;
    }

    public static zzmark.M40 getAppConfig(net.dravator.mainclient.app.MainApplication mainApplication) {
        return null;
    }

    public static zzmark.M41 getInitConfig(net.dravator.mainclient.mvp.ui.news.activity.NewsDetailWapActivity newsDetailWapActivity) {
        return null;
    }

    public static zzmark.M42 getUserEntity(net.dravator.mainclient.mvp.ui.news.activity.NewsDetailWapActivity newsDetailWapActivity) {
        return null;
    }

    public static zzmark.M43 getUserId(net.dravator.mainclient.mvp.ui.news.activity.NewsDetailWapActivity newsDetailWapActivity) {
        return null;
    }

    public static zzmark.M44 isLogin(net.dravator.mainclient.mvp.ui.news.activity.NewsDetailWapActivity newsDetailWapActivity) {
        return null;
    }
}
