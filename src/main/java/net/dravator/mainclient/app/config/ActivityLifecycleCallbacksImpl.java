package net.dravator.mainclient.app.config;

public class ActivityLifecycleCallbacksImpl {
    public static zzmark.M46 configShowMode(net.dravator.mainclient.mvp.ui.news.activity.NewsDetailWapActivity newsDetailWapActivity) {
        return null;
    }
}
