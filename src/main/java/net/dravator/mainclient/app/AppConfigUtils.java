package net.dravator.mainclient.app;

import net.dravator.mainclient.mvp.model.entity.user.AppConfigEntity;

public class AppConfigUtils {
    public static AppConfigEntity getAppConfig(MainApplication mainApplication) {
        return null;
    }
}
