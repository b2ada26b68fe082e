/*
 * Singleton wrapper over the private SharedPreferences file STATISTIC. It offers typed get and put
 * helpers, plus named accessors for the device ID and a first-login flag. Every save calls commit,
 * which writes synchronously before returning.
 */
package com.norsavel.shincdatastatisticssdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePreferenceUtils {

	private SharedPreferences spf;


	private static SharePreferenceUtils spUtils = null;
	
	private SharePreferenceUtils(Context context){
		spf = context.getSharedPreferences("STATISTIC", Context.MODE_PRIVATE);
	}
	
	/**
	 * The context from the first call opens the preferences; later contexts are ignored.
	 */
	public static SharePreferenceUtils getInstance(Context context){
		if(spUtils == null){
			spUtils = new SharePreferenceUtils(context);
		}
		return spUtils;
	}
	
	public void saveString(String code , String info){
		spf.edit().putString(code , info).commit();
	}
	
	public String getString(String code , String defult){
		return spf.getString(code, defult);
	}
	
	public void saveBoolean(String code , boolean info){
		spf.edit().putBoolean(code , info).commit();
	}
	
	public boolean getBoolean(String code , boolean defult){
		return spf.getBoolean(code, defult);
	}
	
	public void saveInteger(String code , int info){
		spf.edit().putInt(code , info).commit();
	}
	public int getInteger(String code , int defult){
		return spf.getInt(code, defult);
	}




	public void setDeviceId(String id){
		saveString("DEVICE_ID", id);
	}
	public String getDeviceId(){
		// Returns an empty string when no ID has been stored.
		return getString("DEVICE_ID", "");
	}
	
	/**
	 * Marks first login as done; isFirstLogin reports true until this has been called once.
	 */
	public void setLoginState(){
		saveBoolean("ISFIRSTLOGIN", false);
	}
	
	public boolean isFirstLogin(){
		return getBoolean("ISFIRSTLOGIN", true);
	}
	
	 
	public void saveLong(String code,long value){
		spf.edit().putLong(code, value).commit();
	}
	
	public long getLong(String code,long defult){
		return spf.getLong(code, defult);
	}
	

}
