package net.dravator.mainclient.app.config;

import net.dravator.mainclient.mvp.ui.news.activity.NewsDetailWapActivity;

public class ActivityLifecycleCallbacksImpl {
    public static void configShowMode(NewsDetailWapActivity newsDetailWapActivity, boolean flag) {
    }
}
