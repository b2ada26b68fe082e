/*
 * Stores per-news display settings and a year list in the AppHolder.getInitializer() store. Lists
 * are written as fastjson arrays and read back through getObject, which returns null instead of
 * throwing when parsing fails; halves are plain ints keyed by Half_ plus the news id.
 */
package net.dravator.mainclient.app.utils.staticdata;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.Arrays;
import java.util.List;

import app.bootstrap.AppHolder;

public class SettingsCache {
    public static final String localSubChannelKey = "LOCAL_SUB_CHANNEL";
    public static final String coreYearListKey = "CoreYearList";
    public static void putString2(@NonNull String key, String value){
        AppHolder.getInitializer().putString(key, value);
    }
    public static void saveHalf(String newsId, int half){
        AppHolder.getInitializer().putInt("Half_"+ newsId,half);
    }

    /**
     * Returns the two values saved by saveScrollColor in order, color then halfColor, or null if
     * nothing parses.
     */
    public static List<Integer> getScrollColor(String newsId){
        return getObject("ScrollColor_"+ newsId,new TypeReference<List<Integer>>() {});
    }
    public static void saveScrollColor(String newsId, int color, int halfColor){
        // For example color 5 and halfColor 3 are stored as [5,3].
        String jsonString = JSON.toJSONString(Arrays.asList(color, halfColor));
        putString2("ScrollColor_"+ newsId,jsonString);
    }
    public static int getHalf(String newsId){
        // Unsaved ids read as 0.
        return AppHolder.getInitializer().getInt("Half_"+ newsId,0);
    }

    public static void remove2(@NonNull String key){
        AppHolder.getInitializer().remove(key);
    }
    public static void saveCoreYearList(List<Integer> value){
        String jsonString = JSON.toJSONString(value);
        putString2(coreYearListKey,jsonString);
    }
    public static List<Integer> getCoreYearList(){
        List<Integer> list = getObject(coreYearListKey, new TypeReference<List<Integer>>(){});
        return list;
    }
    /**
     * A missing key passes the empty default to the parser.
     */
    public static <T> T getObject(@NonNull String key, TypeReference<T> typeReference){
        String v = AppHolder.getInitializer().getString(key, "");
        try {
            return JSON.parseObject(v, typeReference);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
