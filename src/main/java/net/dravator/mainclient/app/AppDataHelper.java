package net.dravator.mainclient.app;

import android.content.Context;
import net.dravator.mainclient.mvp.model.entity.user.AppConfigEntity;
import net.dravator.mainclient.mvp.model.entity.user.UserEntity;

public class AppDataHelper {
    public static AppConfigEntity getAppConfig(Context context) {
        return null;
    }

    public static void saveUser(Context context, UserEntity userEntity) {
    }
}
