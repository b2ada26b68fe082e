/*
 * Reads facts about the running app from PackageManager: package name, version code and name,
 * manifest meta-data and the signing signature. Most lookups go through getPackageInfo, which
 * returns null when the package cannot be found. The identity key and value pair the package name
 * with "versionCode:versionName". checkSignature encodes the first signature with
 * FileNameUtils.encode and compares the result with an expected string.
 */
package net.dravator.mainclient.mvp.tools.device;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.blankj.utilcode.util.AppUtils;
import com.dravator.xinhuasdk.utils.FileNameUtils;

/**
 * 包的信息帮助类
 */
public class PackageHelper {

    public static String getMetaData(Context context,String metName){
        // A null name returns null before PackageManager is queried.
        if(metName==null){
            return null;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            // GET_META_DATA is required; without it applicationInfo.metaData is not filled in.
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(getPackageName(context), PackageManager.GET_META_DATA);
            Bundle bundle = applicationInfo.metaData;
            String txt = bundle.getString(metName);//获得数据
            return txt;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * 获取一个PackageInfo，用于获取包信息
     * @param context
     * @return
     */
    private static PackageInfo getPackageInfo(Context context) {
        PackageInfo info = null;
        try {
            // Flags 0 asks only for the basic fields, which is enough for the name and the version
            // fields.
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return info;
    }

    /**
     * 获取包名
     * @param context
     * @return
     */
    public static String getPackageName(Context context) {
        // Dereferences the result directly, so these getters need getPackageInfo to find the
        // package.
        return getPackageInfo(context).packageName;
    }

    /**
     * 获取版本号
     * @param context
     * @return
     */
    public static int getVersionCode(Context context) {
        return getPackageInfo(context).versionCode;
    }

    /**
     * 获取版本名
     * @param context
     * @return
     */
    public static String getVersionName(Context context) {
        return getPackageInfo(context).versionName;
    }

    /**
     * 安装标识：key 为包名，value 为版本号与版本名（"1107:11.0.7"）
     */
    public static String getIdentityKey(Context context) {
        return getPackageName(context);
    }

    public static String getIdentityValue(Context context) {
        return getVersionCode(context) + ":" + getVersionName(context);
    }

    /**
     * 根据包名判断是否安装应用。
     * @param context
     * @param packageName
     * @return
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        // The context is not used; AppUtils does the lookup on its own.
        return AppUtils.isAppInstalled(packageName);
    }

    /**
     * 检查签名
     *
     * @param context
     * @param signatureString
     * @return
     */
    public static boolean checkSignature(Context context, String signatureString) {
        boolean flag = false;
        try {
            // GET_SIGNATURES fills in the signatures array, and only element 0 is compared.
            PackageInfo localPackageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // The expected string must already be in FileNameUtils.encode form, because only the
            // encoded value is compared, with equals.
            flag = FileNameUtils.encode(localPackageInfo.signatures[0].toCharsString()).equals(signatureString);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return flag;
    }
}
