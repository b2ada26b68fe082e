/*
 * Fixes the names under which SharedPreferencesDao stores each value; changing a string here
 * leaves data saved under the old name unread by the matching getter.
 */
package net.dravator.mainclient.file;

/**
 * Interface fields are implicitly public static final, so each string is a compile-time constant
 * copied into the classes that use it.
 */
public interface SharedPreferencesKey {
	
	String USER_ID = "userId";
	String USER_NAME = "userName";
	String USER_PHONE = "phone";
	String USER_EMAIL = "userEmail";
	String USER_ACCOUNT = "userAccount";
	String USER_NICKNAME = "userNickName";
	String APKFILELENGTH = "apkfilesize";
	String WRAN_INSTALL_APK = "wran_install_apk";
	String FONT_SIZE ="font_size";
	String TIMESPAN = "timespan";
	String CURRENTTIME = "currentTime";
	String NEW_HAND_LEAD = "new_hand_lead";
	String HOME_LEAD = "home_lead";
	String SHOOT_LEAD = "shoot_lead";
	String ACCESSTOKEN = "accessToken_new";
	String USER_LEVEL = "level";
	String CLICKTOKEN = "clicktoken";
	String MYHOMECITYCODE = "home_city_code";
	String PUSHTRUEOROFF = "pushstatus";
	String INTERVALTIME = "intervalTime";
	String COLUMN_STATE = "column_save_state";
	String ZHAN_FILE_KEY = "zhan_key";
	String XC_FILENAME = "wzxc_filename";
	String ZGWS_NAME = "zgws_name";
	String XXPD_PIC_SHOW = "xxpd_show_status";
	String COLUMN_LEAD = "column_lead";
	String YUZHUANG_KEYCONFIG = "yz_config";
	String USER_HEAD_URL = "login_user_head";
	String USER_LOGIN_TYPE = "login_type";
	
	

}
