/*
 * String keys kept in one place: BUGLY_APPID and PACKAGE_SIGNATURES are looked up through
 * DensityUtils.getMetaData, and the rest name picture-text and push quiet-hour settings.
 */
package com.dravator.xinhuasdk.base;

public class AppConstants {

    public static final String KEY_PIC_TEXT_MODE = "KEY_PIC_TEXT_MODE";


    public static final String KEY_PUSH_SILENT_MODE = "KEY_PUSH_SILENT_MODE";
    public static final String KEY_PUSH_SILENT_BEGIN_HOUR = "KEY_PUSH_SILENT_BEGIN_HOUR";
    public static final String KEY_PUSH_SILENT_END_HOUR = "KEY_PUSH_SILENT_END_HOUR";

    public static final String BUGLY_APPID = "BUGLY_APPID";

    public static final String PACKAGE_SIGNATURES = "PACKAGE_SIGNATURES";//安全证书信息

}
