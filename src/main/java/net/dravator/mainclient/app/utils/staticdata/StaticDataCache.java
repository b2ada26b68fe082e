package net.dravator.mainclient.app.utils.staticdata;

import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.live.LiveMainEntity;

public class StaticDataCache {
    public static String buildIndexPath(String string, String string2) {
        return null;
    }

    public static String buildJsonPath(String string, boolean flag, String string2) {
        return null;
    }

    public static boolean isCacheOutdated(String string, long value) {
        return false;
    }

    public static BaseResponse<LiveMainEntity> readCache(String string, Object object) {
        return null;
    }

    public static void saveTimestamp(String string, long value) {
    }

    public static void writeCache(String string, String string2) {
    }
}
