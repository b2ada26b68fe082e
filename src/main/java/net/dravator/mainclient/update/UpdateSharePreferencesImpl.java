/*
 * Thin wrapper over SharedReferencesUtil for two update settings: the version code the user chose
 * to skip, kept as a string, and an auto-update flag kept as the int 1 or 0.
 */
package net.dravator.mainclient.update;

import android.content.Context;

public class UpdateSharePreferencesImpl {
	
	//用户不再提示更新的时候保存本地缓存的key
	public static final String FORGET_CURRENT_VER_KEY = "forget_verCode";
	//首页启动后有无提示的key
	public static final String AUTO_UPDATE_VER_KEY = "auto_update";
	
    public static void saveForgetVerCode(Context context,String verCode){
    	SharedReferencesUtil.getInstance(context).saveParams(FORGET_CURRENT_VER_KEY, verCode);
    }
    
    public static String getForgetVerCode(Context context){
    	return SharedReferencesUtil.getInstance(context).getStrParams(FORGET_CURRENT_VER_KEY);
    }
    
    public static void saveAutoUpdateParam(Context context){
    	SharedReferencesUtil.getInstance(context).saveParams(AUTO_UPDATE_VER_KEY, 1);
    }
    
    /**
     * Returns 1 only after saveAutoUpdateParam, and 0 after clearAutoUpdateParam or when the key
     * was never saved.
     */
    public static int getAutoUpdateParam(Context context){
    	return SharedReferencesUtil.getInstance(context).getIntParams(AUTO_UPDATE_VER_KEY, 0);
    }
    
    public static void clearAutoUpdateParam(Context context){
    	SharedReferencesUtil.getInstance(context).saveParams(AUTO_UPDATE_VER_KEY, 0);
    }
}
