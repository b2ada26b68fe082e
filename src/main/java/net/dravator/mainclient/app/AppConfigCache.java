package net.dravator.mainclient.app;

import android.content.Context;
import net.dravator.mainclient.mvp.model.entity.user.AppConfigEntity;

public class AppConfigCache {
    public static AppConfigEntity getAppConfig(Context context) {
        return null;
    }
}
