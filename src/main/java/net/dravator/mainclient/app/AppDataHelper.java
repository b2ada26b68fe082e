package net.dravator.mainclient.app;

import android.content.Context;

import net.dravator.mainclient.mvp.model.entity.user.AppConfigEntity;
import net.dravator.mainclient.mvp.model.entity.user.UserEntity;

/**
 * The cached app config and the signed-in user, as kept by AppCacheUtils.
 */
public class AppDataHelper {

    private AppDataHelper() {
    }

    public static AppConfigEntity getAppConfig(Context context) {
        return AppCacheUtils.getAppConfig(context);
    }

    public static void saveUser(Context context, UserEntity userEntity) {
        AppCacheUtils.saveUserInfo(context, userEntity);
    }
}
