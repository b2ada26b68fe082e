package net.dravator.mainclient.app;

import android.content.Context;

import net.dravator.mainclient.mvp.model.entity.user.AppConfigEntity;

/**
 * The downloaded app config, as cached by AppCacheUtils.
 */
public class AppConfigUtils {

    private AppConfigUtils() {
    }

    public static AppConfigEntity getAppConfig(Context context) {
        return AppCacheUtils.getAppConfig(context);
    }
}
