/*
 * Static accessors that map each app setting to a fixed key, or to a key the caller gives, in the
 * store returned by SharedPreferencesBase.getInstance(context). Nothing is cached here: each call
 * fetches the store and reads or writes one value. Some getters pass an explicit default, such as
 * "-1" for the user level or 3 for font size. The rest take whatever default SharedPreferencesBase
 * gives for a missing key.
 */
package net.dravator.mainclient.util.file;

import android.content.Context;

import net.dravator.mainclient.activity.MainApplication;

public class SharedPreferencesDao {

    public static void saveUserLevel(Context context, String userPhone) {
        SharedPreferencesBase base = SharedPreferencesBase.getInstance(context);
        // The value is stored under "userLevel", though its parameter is named userPhone.
        base.saveParams("userLevel", userPhone);
    }

    public static String getUserLevel(Context context) {
        return SharedPreferencesBase.getInstance(context).getStrParams("userLevel", "-1");
    }

    public static void removeUserLevel(Context context) {
        // This writes "-1", the same as the getter's default, so a removed level reads like one
        // never saved.
        SharedPreferencesBase.getInstance(context).saveParams("userLevel", "-1");
    }

    /**
     * This always stores true, and no method here writes false. The getter gives false until this
     * is called.
     */
    public static void saveColumnSatus(Context context) {
        SharedPreferencesBase.getInstance(context).saveParams("column_save_state", true);
    }

    public static boolean getColumnSatus(Context context) {
        return SharedPreferencesBase.getInstance(context).getBooleanParams("column_save_state", false);
    }

    public static void saveFontSize(Context context, int fontSize) {
        SharedPreferencesBase.getInstance(context).saveParams("font_size", fontSize);
    }

    public static int getFontSize(Context context) {
        // The result is 3 when no size has been saved.
        return SharedPreferencesBase.getInstance(context).getIntParams("font_size", 3);
    }

    public static void saveTimeSpan(Context context, long timspan) {
        // The value is stored and read back as a long; getTimeSpan uses the long getter with the
        // store's own default.
        SharedPreferencesBase.getInstance(context).saveParams("timespan", Long.valueOf(timspan));
    }

    public static long getTimeSpan(Context context) {
        return SharedPreferencesBase.getInstance(context).getLongParams("timespan");
    }


    public static void saveCurrentTime(Context context, long timspan) {
        // This uses a key separate from "timespan", though both hold a long from the caller.
        SharedPreferencesBase.getInstance(context).saveParams("currentTime", Long.valueOf(timspan));
    }

    public static long getCurrentTime(Context context) {
        return SharedPreferencesBase.getInstance(context).getLongParams("currentTime");
    }

    public static boolean getNewHandLead(Context context) {
        // The key ends with the app version, so after a version change this reads a key never
        // written. A flag saved under the earlier version is not seen.
        return SharedPreferencesBase.getInstance(context).getBooleanParams("new_hand_lead" + MainApplication.application.getVersion());
    }

    public static void saveNewHandLead(Context context, boolean newHandLeadFlag) {
        SharedPreferencesBase.getInstance(context).saveParams("new_hand_lead" + MainApplication.application.getVersion(), newHandLeadFlag);
    }

    /**
     * Unlike the new-hand flag, the home, shoot and column lead flags have no version in their
     * keys, so they carry across versions.
     */
    public static boolean getHomeLead(Context context) {
        return SharedPreferencesBase.getInstance(context).getBooleanParams("home_lead");
    }

    public static void saveHomeLead(Context context, boolean homeLead) {
        SharedPreferencesBase.getInstance(context).saveParams("home_lead", homeLead);
    }

    public static boolean getShootLead(Context context) {
        return SharedPreferencesBase.getInstance(context).getBooleanParams("shoot_lead");
    }

    public static void saveShootLead(Context context, boolean shootLead) {
        SharedPreferencesBase.getInstance(context).saveParams("shoot_lead", shootLead);
    }

    public static boolean getColumnLead(Context context) {
        return SharedPreferencesBase.getInstance(context).getBooleanParams("column_lead");
    }

    public static void saveColumnLead(Context context, boolean shootLead) {
        // The parameter named shootLead is stored under "column_lead".
        SharedPreferencesBase.getInstance(context).saveParams("column_lead", shootLead);
    }

    public static void saveACCESS_TOKEN(Context context, String ACCESS_TOKEN) {
        // The token is kept under "accessToken_new", which the getter reads as well.
        SharedPreferencesBase.getInstance(context).saveParams("accessToken_new", ACCESS_TOKEN);
    }

    public static String getACCESS_TOKEN(Context context) {
        return SharedPreferencesBase.getInstance(context).getStrParams("accessToken_new");
    }

    public static void saveCityCode(Context context, String cityCode) {
        SharedPreferencesBase.getInstance(context).saveParams("home_city_code", cityCode);
    }

    public static String getCityCode(Context context) {
        return SharedPreferencesBase.getInstance(context).getStrParams("home_city_code");
    }

    public static void saveClickToken(Context context, String ClickToken) {
        SharedPreferencesBase.getInstance(context).saveParams("clicktoken", ClickToken);
    }

    public static String getClickToken(Context context) {
        return SharedPreferencesBase.getInstance(context).getStrParams("clicktoken");
    }

    public static void savePushStatus(Context context, int pushstatus) {
        SharedPreferencesBase.getInstance(context).saveParams("pushstatus", pushstatus);
    }

    public static int getPushStatus(Context context) {
        // The result is 0 when no status has been saved.
        return SharedPreferencesBase.getInstance(context).getIntParams("pushstatus", 0);
    }

    public static void saveAPKFILELENGTH(Context context, int apksize, String fileName) {
        // The caller's file name is the key, so each file keeps its own length. The getter returns
        // 0 for a name never saved.
        SharedPreferencesBase.getInstance(context).saveParams(fileName, apksize);
    }

    public static int getAPKFILELENGTH(Context context, String fileName) {
        return SharedPreferencesBase.getInstance(context).getIntParams(fileName, 0);
    }

    public static void saveWRAN_INSTALL_APK_ByName(Context context, long time, String fileName) {
        // This is keyed by the caller's file name and stored as a long. getWRAN_INSTALL_APK_ByName
        // reads it back with the same name.
        SharedPreferencesBase.getInstance(context).saveParams(fileName, Long.valueOf(time));
    }

    public static long getWRAN_INSTALL_APK_ByName(Context context, String fileName) {
        return SharedPreferencesBase.getInstance(context).getLongParams(fileName);
    }


    public static String getXC_FILENAME(Context context) {
        return SharedPreferencesBase.getInstance(context).getStrParams("wzxc_filename");
    }

    public static void saveXC_FILENAME(Context context, String xcName) {
        SharedPreferencesBase.getInstance(context).saveParams("wzxc_filename", xcName);
    }

    public static String getZGWS_FILENAME(Context context) {
        return SharedPreferencesBase.getInstance(context).getStrParams("zgws_name");
    }

    public static void saveZGWS_FILENAME(Context context, String xcName) {
        SharedPreferencesBase.getInstance(context).saveParams("zgws_name", xcName);
    }

    public static long getintervalTime(Context context) {
        return SharedPreferencesBase.getInstance(context).getLongParams("intervalTime");
    }

    public static void saveintervalTime(Context context, long intervaltime) {
        SharedPreferencesBase.getInstance(context).saveParams("intervalTime", Long.valueOf(intervaltime));
    }


    public static String getZhanValues(Context context) {
        return SharedPreferencesBase.getInstance(context).getStrParams("zhan_key");
    }

    public static void saveZhanValues(Context context, String zhanvalues) {
        SharedPreferencesBase.getInstance(context).saveParams("zhan_key", zhanvalues);
    }

    public static int getXXPD_Pic_Show(Context context) {
        // The result is 0 until a status is saved; the "yz_config" getter below works the same
        // way.
        return SharedPreferencesBase.getInstance(context).getIntParams("xxpd_show_status", 0);
    }

    public static void saveXXPD_Pic_Show(Context context, int status) {
        SharedPreferencesBase.getInstance(context).saveParams("xxpd_show_status", status);
    }


    public static int getYUZHUANG_KEYCONFIG(Context context) {
        return SharedPreferencesBase.getInstance(context).getIntParams("yz_config", 0);
    }

    public static void saveYUZHUANG_KEYCONFIG(Context context, int status) {
        SharedPreferencesBase.getInstance(context).saveParams("yz_config", status);
    }


    public static String getHeadUser_Image_url(Context context) {
        return SharedPreferencesBase.getInstance(context).getStrParams("login_user_head");
    }

    public static void saveHeadUser_Image_url(Context context, String head_url) {
        SharedPreferencesBase.getInstance(context).saveParams("login_user_head", head_url);
    }

    public static String getUSER_LOGIN_TYPE(Context context) {
        return SharedPreferencesBase.getInstance(context).getStrParams("login_type");
    }

    public static void saveUSER_LOGIN_TYPE(Context context, String head_url) {
        // The parameter named head_url is stored under "login_type".
        SharedPreferencesBase.getInstance(context).saveParams("login_type", head_url);
    }


    public static void saveColumn_Version(Context context, int versioncode) {
        // getColumn_Version returns 0 until a version code is saved here.
        SharedPreferencesBase.getInstance(context).saveParams("column_version", versioncode);
    }

    public static int getColumn_Version(Context context) {
        return SharedPreferencesBase.getInstance(context).getIntParams("column_version", 0);
    }


    public static void saveManagerChannl(Context context, String key, String name) {
        // The caller supplies the key, so getManagerChannl must be given that same key to read the
        // value back.
        SharedPreferencesBase.getInstance(context).saveParams(key, name);
    }

    public static String getManagerChannl(Context context, String key) {
        return SharedPreferencesBase.getInstance(context).getStrParams(key);
    }

    public static void saveColumns(Context context, String name, boolean isLocal) {
        // isLocal picks "columnsLocal" or "columns". getColumns reads the matching key and returns
        // "" when nothing is stored.
        if (isLocal) {
            SharedPreferencesBase.getInstance(context).saveParams("columnsLocal", name);
        } else {
            SharedPreferencesBase.getInstance(context).saveParams("columns", name);
        }
    }

    public static String getColumns(Context context, boolean isLocal) {
        return isLocal ? SharedPreferencesBase.getInstance(context).getStrParams("columnsLocal", "") :
                SharedPreferencesBase.getInstance(context).getStrParams("columns", "");

    }

    public static int getPicModel(Context context) {
        // The result is 0 until a model has been saved.
        return SharedPreferencesBase.getInstance(context).getIntParams("pic_model", 0);
    }

    public static void savePicModel(Context context, int model) {
        SharedPreferencesBase.getInstance(context).saveParams("pic_model", model);
    }

}
