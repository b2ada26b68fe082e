/*
 * Reads and writes keyed values in the AppHolder.getInitializer() store, parsing strings with
 * fastjson, and builds URLs for static live files. Each URL is the configured picture base path
 * followed by a LivePathTemplates format string filled with an id, plus an asc or desc word for
 * sorted lists.
 */
package net.dravator.mainclient.app.utils.staticdata;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.mvp.model.entity.user.AppConfigEntity;

import app.bootstrap.AppHolder;

public class AppCacheUtils {
    /**
     * A missing key gives the empty default, which goes straight to the parser; parse errors are
     * not caught here and propagate to the caller, unlike SettingsCache.getObject.
     */
    public static <T> T getObject(@NonNull String key, TypeReference<T> typeReference){
        String v = AppHolder.getInitializer().getString(key, "");
        return JSON.parseObject(v, typeReference);
    }

    /**
     * The stored copy of a static JSON file, parsed like getObject.
     */
    public static <T> T readCache(@NonNull String key, TypeReference<T> typeReference) {
        return getObject(key, typeReference);
    }

    /**
     * Falls back to an empty string when there is no app config or its picture path is empty, so
     * built URLs then start with the template path alone.
     */
    public static String getHttpPicBasePath(){
        String appConfigFilePath = "";
        AppConfigEntity appConfig = net.dravator.mainclient.app.AppCacheUtils.getAppConfig(MainApplication.application);
        if(appConfig!=null){
            String httpPicFilePath = appConfig.getHttpPicFilePath();
            if(!TextUtils.isEmpty(httpPicFilePath)){
                appConfigFilePath = httpPicFilePath;
            }
        }
        return appConfigFilePath;
    }
    public static String buildUrl(String id, @LivePathTemplates String pathTemplate){
        String url ="";
        // Only the five listed templates are filled, each with one %s; for example id 42 with
        // sceneDetailJsonPath gives base + /json/live/scene/detail/l_42.json, and any other
        // template returns an empty string.
        switch (pathTemplate){
            case LivePathTemplates.sceneDetailIndexPath:
            case LivePathTemplates.sceneDetailJsonPath:
            case LivePathTemplates.reportListIndexPath:
            case LivePathTemplates.reportDetailIndexPath:
            case LivePathTemplates.reportDetailJsonPath:
                url = getHttpPicBasePath() + String.format(pathTemplate, id);
        }
        return url;
    }
    public static String buildSortedUrl(String id, boolean isAsc, @LivePathTemplates  String multiPathTemplate){
        String url ="";
        switch (multiPathTemplate){
            case LivePathTemplates.reportListMultiJsonPath:
                // Example: id 42 with isAsc true gives base +
                // /json/live/report/list/l_42/multi_asc.json; templates other than these two
                // return an empty string.
                return getHttpPicBasePath() + String.format(multiPathTemplate, id, isAsc? "asc":"desc");
            case LivePathTemplates.reportListJsonPath:
                return getHttpPicBasePath() + String.format(multiPathTemplate, id, isAsc? "asc":"desc");
        }
        return url;
    }

    /**
     * True only when time is strictly greater than the stored value; an unsaved key reads as 0, so
     * any positive time counts as stale.
     */
    public static boolean isStale(@NonNull String key, long time) {
        return time > AppHolder.getInitializer().getLong(key,0);
    }

    public static void saveString(@NonNull String key, String value){
        AppHolder.getInitializer().putString(key, value);
    }

    public static void saveLong(@NonNull String key, long value){
        AppHolder.getInitializer().putLong(key, value);
    }
}
