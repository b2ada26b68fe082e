/*
 * Static shortcuts that fetch the ShareFileBase singleton and read or write one string each, so
 * callers do not handle key names. Booked channels and the province list use fixed keys from
 * ShareFileKey, while the columns-list pair takes its key from the caller. Every read returns ""
 * when the key is absent.
 */
package net.dravator.mainlib.files;

import android.content.Context;

/*
 * 文件管理接口,直接调用接口而无须直接操作文件名或者字段名
 */
public class ShareFileDao {

    public static void saveBookedChannels(Context context, String channels) {
        ShareFileBase.getInstance(context).saveParams(ShareFileKey.MINE_COLUMS_LISTKEYNAME, channels);
    }

    /**
     * 返回直接栏目
     *
     * @param context
     * @return
     */
    public static String getBookedChannels(Context context) {
        return ShareFileBase.getInstance(context).getStrParams(ShareFileKey.MINE_COLUMS_LISTKEYNAME, "");
    }


    public static String getColumnsList(Context context, String key) {
        return ShareFileBase.getInstance(context).getStrParams(key, "");
    }

    public static void saveColumnsList(Context context, String key, String columnsList) {
        // This goes through the String overload, which logs failures instead of throwing them.
        ShareFileBase.getInstance(context).saveParams(key, columnsList);
    }

    /**
     * 获取省份信息
     *
     * @param context
     * @return
     */
    public static String getProvinceList(Context context) {
        return ShareFileBase.getInstance(context).getStrParams(ShareFileKey.MINE_PROVINCE_LISTKEYNAME, "");
    }

    /**
     * 保存省份信息
     *
     * @param context
     * @param populations
     */
    public static void saveProvinceList(Context context, String populations) {
        ShareFileBase.getInstance(context).saveParams(ShareFileKey.MINE_PROVINCE_LISTKEYNAME, populations);
    }

}
