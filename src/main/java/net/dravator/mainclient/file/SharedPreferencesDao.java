/*
 * Each method is a static wrapper that calls SharedPreferencesBase.getInstance(context) and reads
 * or writes one value, mostly under a constant name from SharedPreferencesKey. Save and get
 * methods come in pairs over the same key and value type. The remove methods do not delete a key;
 * they overwrite it with an empty string, or with "-1" for the level. The APK methods use the
 * caller's filename as the key instead of a constant. Getters that pass a second argument supply
 * their own fallback, and the rest rely on what SharedPreferencesBase returns for a key never
 * saved.
 */
package net.dravator.mainclient.file;

import android.content.Context;

import net.dravator.mainclient.util.file.SharedPreferencesBase;

/**
 * 
 * SharedPreferences数据访问dao类
 * 
 */
public class SharedPreferencesDao {
	
	/**
	 * 保存用户id
	 * 
	 * @param context
	 * @param userId
	 */
	public static void saveUserId(Context context, String userId) {
		// Concatenating with "" turns a null userId into the four-character string "null", which
		// is what gets stored; any other value is stored unchanged.
		SharedPreferencesBase.getInstance(context).saveParams(SharedPreferencesKey.USER_ID, userId + "");
	}

	/**
	 * 获取用户id
	 * 
	 * @param context
	 * @return
	 * 
	 */
	public static String getUserId(Context context) {
		
		// "0" is the result only when the lookup throws; a normal return replaces it with whatever
		// getStrParams gives, null included.
		String userId = "0";
		
		// The empty catch swallows any exception from getInstance or the read, so callers never
		// see a failure from this method.
		try {
			userId = SharedPreferencesBase.getInstance(context).getStrParams(SharedPreferencesKey.USER_ID);
		} catch (Exception e) {
			
		}
		
		return userId;
	}
	
	/**
	 * 删除用户id
	 * 
	 * @param context
	 * 
	 */
	public static void removeUserId(Context context) {
		// The key keeps an empty value rather than being removed, and getUserId will not fall back
		// to "0" afterwards, because that fallback happens only on an exception.
		SharedPreferencesBase.getInstance(context).saveParams(SharedPreferencesKey.USER_ID, "");
	}

	/**
	 * 保存用户名
	 * 
	 * @param context
	 * @param userName
	 */
	public static void saveUserName(Context context, String userName) {
		// Stored exactly as given; unlike saveUserId, no null-to-text conversion happens here.
		SharedPreferencesBase.getInstance(context).saveParams(SharedPreferencesKey.USER_NAME, userName);
	}

	/**
	 * 获取用户名
	 * 
	 * @param context
	 * @return
	 * 
	 */
	public static String getUserName(Context context) {
		// Called with no fallback argument, so a name never saved reads as whatever
		// SharedPreferencesBase's one-argument getter returns.
		return SharedPreferencesBase.getInstance(context).getStrParams(SharedPreferencesKey.USER_NAME);
	}
	
	/**
	 * 删除用户名
	 * 
	 * @param context
	 * 
	 */
	public static void removeUserName(Context context) {
		SharedPreferencesBase.getInstance(context).saveParams(SharedPreferencesKey.USER_NAME, "");
	}

	/**
	 * 保存用户手机号
	 * 
	 * @param context
	 * @param userPhone
	 */
	public static void saveUserPhone(Context context, String userPhone) {
		SharedPreferencesBase.getInstance(context).saveParams(SharedPreferencesKey.USER_PHONE, userPhone);
	}

	/**
	 * 获取用户手机
	 * 
	 * @param context
	 * @return
	 * 
	 */
	public static String getUserPhone(Context context) {
		return SharedPreferencesBase.getInstance(context).getStrParams(SharedPreferencesKey.USER_PHONE);
	}
	
	/**
	 * 删除用户手机号
	 * 
	 * @param context
	 * 
	 */
	public static void removeUserPhone(Context context) {
		SharedPreferencesBase.getInstance(context).saveParams(SharedPreferencesKey.USER_PHONE, "");
	}

	public static void saveUserLevel(Context context, String userPhone) {
		// The argument is stored as the level string under USER_LEVEL, whatever the parameter is
		// called.
		SharedPreferencesBase.getInstance(context).saveParams(SharedPreferencesKey.USER_LEVEL, userPhone);
	}

	public static String getUserLevel(Context context) {
		// Passes "-1" as the fallback, so a level never saved reads as "-1" rather than empty.
		return SharedPreferencesBase.getInstance(context).getStrParams(SharedPreferencesKey.USER_LEVEL, "-1");
	}
	
	public static void removeUserLevel(Context context) {
		// Writes "-1", the same value getUserLevel falls back to, so a removed level and a
		// never-saved one read alike.
		SharedPreferencesBase.getInstance(context).saveParams(SharedPreferencesKey.USER_LEVEL, "-1");
	}

	/**
	 * 保存用户邮箱
	 * 
	 * @param context
	 * @param userEmail
	 */
	public static void saveUserEmail(Context context, String userEmail) {
		SharedPreferencesBase.getInstance(context).saveParams(SharedPreferencesKey.USER_EMAIL, userEmail);
	}

	/**
	 * 获取用户邮箱
	 * 
	 * @param context
	 * @return
	 * 
	 */
	public static String getUserEmail(Context context) {
		return SharedPreferencesBase.getInstance(context).getStrParams(SharedPreferencesKey.USER_EMAIL);
	}
	
	/**
	 * 删除用户邮箱
	 * 
	 * @param context
	 * 
	 */
	public static void removeUserEmail(Context context) {
		SharedPreferencesBase.getInstance(context).saveParams(SharedPreferencesKey.USER_EMAIL, "");
	}
	
	/**
	 * 保存栏目状态
	 * 
	 * @param context
	 */
	public static void saveColumnSatus(Context context) {
		// Always writes true; no method in this class writes false to COLUMN_STATE, so once
		// called, the flag stays set.
		SharedPreferencesBase.getInstance(context).saveParams(SharedPreferencesKey.COLUMN_STATE, true);
	}

	/**
	 * 获取栏目状态
	 * 
	 * @param context
	 * @return
	 * 
	 */
	public static  boolean getColumnSatus(Context context) {
		// Falls back to false, so this reads false until saveColumnSatus has been called.
		return  SharedPreferencesBase.getInstance(context).getBooleanParams(SharedPreferencesKey.COLUMN_STATE, false);
	}
	
	/**
	 * 保存用户账号
	 * 
	 * @param context
	 * @param account
	 */
	public static void saveUserAccount(Context context, String account) {
		SharedPreferencesBase.getInstance(context).saveParams(SharedPreferencesKey.USER_ACCOUNT, account);
	}

	/**
	 * 获取用户账号
	 * 
	 * @param context
	 * @return
	 * 
	 */
	public static String getUserAccount(Context context) {
		return SharedPreferencesBase.getInstance(context).getStrParams(SharedPreferencesKey.USER_ACCOUNT);
	}
	
	/**
	 * 删除保存的用户账号
	 * 
	 * @param context
	 * 
	 */
	public static void removeUserAccount(Context context) {
		SharedPreferencesBase.getInstance(context).saveParams(SharedPreferencesKey.USER_ACCOUNT, "");
	}
	
	/**
	 * 保存用户昵称
	 * 
	 * @param context
	 * @param userNickName
	 */
	public static void saveUserNickName(Context context, String userNickName) {
		SharedPreferencesBase.getInstance(context).saveParams(SharedPreferencesKey.USER_NICKNAME, userNickName);
	}

	/**
	 * 获取用户昵称
	 * 
	 * @param context
	 * @return
	 * 
	 */
	public static String getUserNickName(Context context) {
		return SharedPreferencesBase.getInstance(context).getStrParams(SharedPreferencesKey.USER_NICKNAME);
	}
	
	/**
	 * 删除用户昵称
	 * 
	 * @param context
	 * 
	 */
	public static void removeUserNickName(Context context) {
		SharedPreferencesBase.getInstance(context).saveParams(SharedPreferencesKey.USER_NICKNAME, "");
	}
	
	/**
	 * 保存字体大小
	 * 
	 * @param context
	 * @param fontSize
	 */
	public static void saveFontSize(Context context, int fontSize) {
		// Stored as an int under FONT_SIZE; getFontSize reads it back with a fallback of 0.
		SharedPreferencesBase.getInstance(context).saveParams(SharedPreferencesKey.FONT_SIZE, fontSize);
	}

	/**
	 * 获取字体大小
	 * 
	 * @param context
	 * @return
	 * 
	 */
	public static int getFontSize(Context context) {
		return SharedPreferencesBase.getInstance(context).getIntParams(SharedPreferencesKey.FONT_SIZE,0);
	}
	
	/**
	 * 保存服务器和本地时间的时间差
	 * 
	 * @param context
	 * @param timspan
	 * 
	 */
	public static void saveTimeSpan(Context context,long timspan) {
		// The long is boxed with Long.valueOf before the call, and getTimeSpan reads it back
		// through getLongParams with no fallback argument.
		SharedPreferencesBase.getInstance(context).saveParams(SharedPreferencesKey.TIMESPAN, Long.valueOf(timspan));
	}
	
	/**
	 * 获取服务器和本地时间的时间差
	 * 
	 * @param context
	 * @return
	 * 
	 */
	public static long getTimeSpan(Context context) {
		return SharedPreferencesBase.getInstance(context).getLongParams(SharedPreferencesKey.TIMESPAN);
	}
	
	/**
	 * 保存当前时间
	 * 
	 * @param context
	 * @param timspan
	 * 
	 */
	public static void saveCurrentTime(Context context,long timspan) {
		// Uses the same Long storage as saveTimeSpan, but under the separate CURRENTTIME key.
		SharedPreferencesBase.getInstance(context).saveParams(SharedPreferencesKey.CURRENTTIME, Long.valueOf(timspan));
	}
	
	/**
	 * 获取当前时间
	 * 
	 * @param context
	 * @return
	 * 
	 */
	public static long getCurrentTime(Context context) {
		return SharedPreferencesBase.getInstance(context).getLongParams(SharedPreferencesKey.CURRENTTIME);
	}
	
	/**
	 * 获取是否显示新手引导
	 * 
	 * @param context
	 * @return
	 * 
	 */
	public static  boolean getNewHandLead(Context context) {
		// Uses the one-argument boolean getter, unlike getColumnSatus, which passes false
		// explicitly; the home, shoot and column guide getters below follow this same one-argument
		// form.
		return  SharedPreferencesBase.getInstance(context).getBooleanParams(SharedPreferencesKey.NEW_HAND_LEAD);
	}
	
	/**
	 * 保存是否新手引导
	 * 
	 * @param context
	 * @param newHandLeadFlag
	 */
	public static void saveNewHandLead(Context context, boolean newHandLeadFlag) {
		SharedPreferencesBase.getInstance(context).saveParams(SharedPreferencesKey.NEW_HAND_LEAD, newHandLeadFlag);
	}
	
	/**
	 * home_lead
	 * 
	 * @param context
	 * @return
	 * 
	 */
	public static boolean getHomeLead(Context context){
		return SharedPreferencesBase.getInstance(context).getBooleanParams(SharedPreferencesKey.HOME_LEAD);
	}
	
	/**
	 * 保存homeactivity引导状态
	 * @param context
	 * @param home_Lead
	 */
	public static void saveHomeLead(Context context, boolean home_Lead) {
		SharedPreferencesBase.getInstance(context).saveParams(SharedPreferencesKey.HOME_LEAD, home_Lead);
	}
	
	/**
	 * shoot_lead
	 * 
	 * @param context
	 * @return
	 * 
	 */
	public static boolean getShootLead(Context context){
		return SharedPreferencesBase.getInstance(context).getBooleanParams(SharedPreferencesKey.SHOOT_LEAD);
	}
	
	/**
	 * 保存shoot_lead引导状态
	 * @param context
	 * @param shoot_Lead
	 */
	public static void saveShootLead(Context context, boolean shoot_Lead) {
		SharedPreferencesBase.getInstance(context).saveParams(SharedPreferencesKey.SHOOT_LEAD, shoot_Lead);
	}
	
	/**
	 * column_lead
	 * 
	 * @param context
	 * @return
	 * 
	 */
	public static boolean getColumnLead(Context context){
		return SharedPreferencesBase.getInstance(context).getBooleanParams(SharedPreferencesKey.COLUMN_LEAD);
	}
	
	/**
	 * 保存column_lead引导状态
	 * @param context
	 * @param shoot_Lead
	 */
	public static void saveColumnLead(Context context, boolean shoot_Lead) {
		// Writes only COLUMN_LEAD; the shoot_Lead parameter name has no effect on the shoot guide
		// flag.
		SharedPreferencesBase.getInstance(context).saveParams(SharedPreferencesKey.COLUMN_LEAD, shoot_Lead);
	}
	
	/**
	 * 保存ACCESS_TOKEN
	 */
	public static void saveACCESS_TOKEN(Context context,String ACCESS_TOKEN){
		  // The instance is held in a local variable here, with the same effect as the chained
		  // calls used elsewhere.
		  SharedPreferencesBase spb =  SharedPreferencesBase.getInstance(context);
		  spb.saveParams(SharedPreferencesKey.ACCESSTOKEN, ACCESS_TOKEN);
	}
		
	/**
	 * 获取ACCESS_TOKEN
	 */
	public static String getACCESS_TOKEN(Context context) {
		SharedPreferencesBase spb =  SharedPreferencesBase.getInstance(context);
		return spb.getStrParams(SharedPreferencesKey.ACCESSTOKEN);
	}
	
	public static void saveCityCode(Context context,String cityCode){
		// The city code is stored as a string under MYHOMECITYCODE and read back by getCityCode
		// with no fallback.
		SharedPreferencesBase.getInstance(context).saveParams(SharedPreferencesKey.MYHOMECITYCODE, cityCode);
	}
	public static String getCityCode(Context context) {
		return SharedPreferencesBase.getInstance(context).getStrParams(SharedPreferencesKey.MYHOMECITYCODE);
	}

	public static void saveClickToken(Context context,String ClickToken){
		  SharedPreferencesBase.getInstance(context).saveParams(SharedPreferencesKey.CLICKTOKEN, ClickToken);
	}
	
	public static String getClickToken(Context context) {
		return SharedPreferencesBase.getInstance(context).getStrParams(SharedPreferencesKey.CLICKTOKEN);
	}

	public static void savePushStatus(Context context,int pushstatus){
		  // Push status is stored as an int; getPushStatus returns 0 when none has been saved.
		  SharedPreferencesBase.getInstance(context).saveParams(SharedPreferencesKey.PUSHTRUEOROFF, pushstatus);
	}
	
	public static int getPushStatus(Context context) {
		return SharedPreferencesBase.getInstance(context).getIntParams(SharedPreferencesKey.PUSHTRUEOROFF,0);
	}
	
	public static void saveAPKFILELENGTH(Context context,int apksize,String filename){
		 // The caller's filename itself is the key, so each file gets its own int entry, which
		 // getAPKFILELENGTH reads back with a fallback of 0.
		 SharedPreferencesBase.getInstance(context).saveParams(filename, apksize);
	}
	
	public static int getAPKFILELENGTH(Context context,String filename) {
		return SharedPreferencesBase.getInstance(context).getIntParams(filename,0);
	}
	
	public static void saveWRAN_INSTALL_APK_ByName(Context context,long apksize,String filename){
		// Also keyed by the raw filename, as in saveAPKFILELENGTH, but here the value is boxed as
		// a Long and read back by getWRAN_INSTALL_APK_ByName.
		SharedPreferencesBase.getInstance(context).saveParams(filename, Long.valueOf(apksize));
	}
	
	public static long getWRAN_INSTALL_APK_ByName(Context context,String filename) {
		return SharedPreferencesBase.getInstance(context).getLongParams(filename);
	}
	
	public static String getXC_FILENAME(Context context) {
		return SharedPreferencesBase.getInstance(context).getStrParams(SharedPreferencesKey.XC_FILENAME);
	}
	
	public static void saveXC_FILENAME(Context context,String xcFileName){
		// Stores a file name string under XC_FILENAME, which getXC_FILENAME reads back with no
		// fallback.
		SharedPreferencesBase.getInstance(context).saveParams(SharedPreferencesKey.XC_FILENAME, xcFileName);
	}
	
	public static String getZGWS_FILENAME(Context context) {
		return SharedPreferencesBase.getInstance(context).getStrParams(SharedPreferencesKey.ZGWS_NAME);
	}
	
	public static void saveZGWS_FILENAME(Context context,String xcFileName){
		// Stored under ZGWS_NAME; the parameter name matches saveXC_FILENAME, but the key is
		// different.
		SharedPreferencesBase.getInstance(context).saveParams(SharedPreferencesKey.ZGWS_NAME, xcFileName);
	}
	
	public static long getintervalTime(Context context) {
		return SharedPreferencesBase.getInstance(context).getLongParams(SharedPreferencesKey.INTERVALTIME);
	}
	
	public static void saveintervalTime(Context context,long intervaltime){
		// The interval is stored as a boxed Long under INTERVALTIME and is paired with
		// getintervalTime.
		SharedPreferencesBase.getInstance(context).saveParams(SharedPreferencesKey.INTERVALTIME, Long.valueOf(intervaltime));
	}

	public static String getZhanValues(Context context) {
		return SharedPreferencesBase.getInstance(context).getStrParams(SharedPreferencesKey.ZHAN_FILE_KEY);
	}

	public static void saveZhanValues(Context context,String zhanvalues){
		SharedPreferencesBase.getInstance(context).saveParams(SharedPreferencesKey.ZHAN_FILE_KEY, zhanvalues);
	}
	
	/**
	 * 以下两个方法读写信息频道页的显示状态
	 * @param context
	 * @return
	 */
	public static int getXXPD_Pic_Show(Context context){
		// Returns the fallback 0 until saveXXPD_Pic_Show stores a status.
		return SharedPreferencesBase.getInstance(context).getIntParams(SharedPreferencesKey.XXPD_PIC_SHOW, 0);

	}
	
	public static void saveXXPD_Pic_Show(Context context,int status){
		SharedPreferencesBase.getInstance(context).saveParams(SharedPreferencesKey.XXPD_PIC_SHOW, status);
	}
	
	public static int getYUZHUANG_KEYCONFIG(Context context){
		// Follows the same int-with-fallback-0 pattern, under YUZHUANG_KEYCONFIG.
		return SharedPreferencesBase.getInstance(context).getIntParams(SharedPreferencesKey.YUZHUANG_KEYCONFIG, 0);
		
	}
	
	public static void saveYUZHUANG_KEYCONFIG(Context context,int status){
		SharedPreferencesBase.getInstance(context).saveParams(SharedPreferencesKey.YUZHUANG_KEYCONFIG, status);
	}
	

	public static String getHeadUser_Image_url(Context context){
		// Reads the head image URL string, with no fallback.
		return SharedPreferencesBase.getInstance(context).getStrParams(SharedPreferencesKey.USER_HEAD_URL);
	}
	
	public static void saveHeadUser_Image_url(Context context,String head_url){
		SharedPreferencesBase.getInstance(context).saveParams(SharedPreferencesKey.USER_HEAD_URL, head_url);
	}
	
	public static String getUSER_LOGIN_TYPE(Context context){
		return SharedPreferencesBase.getInstance(context).getStrParams(SharedPreferencesKey.USER_LOGIN_TYPE);
	}
	
	public static void saveUSER_LOGIN_TYPE(Context context,String head_url){
		// The head_url parameter carries the login type string here; it is stored under
		// USER_LOGIN_TYPE, not under the head URL key.
		SharedPreferencesBase.getInstance(context).saveParams(SharedPreferencesKey.USER_LOGIN_TYPE, head_url);
	}
	
	
	

}
