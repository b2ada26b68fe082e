package net.dravator.mainclient.app;

import android.content.Context;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.sysconfig.InitUrlEntity;
import net.dravator.mainclient.mvp.model.entity.user.AppConfigEntity;
import net.dravator.mainclient.mvp.model.entity.user.UserEntity;
import net.dravator.mainclient.mvp.model.event.LocationModel;
import net.dravator.mainclient.mvp.model.event.SearchFilterEvent;

/**
 * Shortcuts to the signed-in user, the cached configs and the default images.
 */
public class AppHelper {

    private AppHelper() {
    }

    public static int getDefaultAvatar() {
        return R.mipmap.default_account_logo;
    }

    /**
     * True when a user is signed in; otherwise opens the quick login and returns false.
     */
    public static boolean checkLogin(Context context) {
        return AppCacheUtils.checkLogin(context);
    }

    /**
     * True when a user is signed in; otherwise opens the quick login when skip is set.
     */
    public static boolean checkLogin(Context context, boolean skip) {
        return AppCacheUtils.checkLoginWithSkip(context, skip);
    }

    public static boolean isLogin(Context context) {
        return AppCacheUtils.isLogin();
    }

    public static UserEntity getUserEntity(Context context) {
        return AppCacheUtils.getUserEntity(context);
    }

    public static String getUserId(Context context) {
        return AppCacheUtils.getUserIdString(context);
    }

    public static AppConfigEntity getAppConfig(Context context) {
        return AppCacheUtils.getAppConfig(context);
    }

    public static InitUrlEntity getInitConfig(Context context) {
        return AppCacheUtils.getInitUrl(context);
    }

    /**
     * Where the device was last located, or null when it never was.
     */
    public static LocationModel getCurrentLocation(Context context) {
        return AppCacheUtils.getLocation(context);
    }

    /**
     * The region the user chose, or null when none was chosen.
     */
    public static LocationModel getSelectLocation(Context context) {
        SearchFilterEvent selected = AppCacheUtils.getLocationModel(context);
        if (selected == null) {
            return null;
        }
        LocationModel model = new LocationModel();
        model.setName(selected.getKeyword());
        return model;
    }

    /**
     * Keeps the region the user chose (read back by getSelectLocation).
     */
    public static void saveSelectLocation(Context context, LocationModel model) {
        AppCacheUtils.saveLocationModel(context, model);
    }
}
