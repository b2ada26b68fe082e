/*
 * Shared keys, storage locations and the upload base URL for the logging library.
 */
package com.bravero.hitlog;

import com.bravero.hitlog.utils.StorageUtil;

public class Constants {
    public static final String KEY_LONGITUDE = "longitude";
    public static final String KEY_LATITUDE = "latitude";
    public static final String KEY_CITY = "city";
    public static final String KEY_DISTRICT = "district";
    public static final String KEY_PROVINCE = "province";
    public static final String KEY_STREET = "street";
    public static final String KEY_ADDRSTR = "addrStr";

    public static final String KEY_CLIENT_ID = "com.bravero.hitlog.ClientId";

    public static final String APP_FOLDER = "bjtime";
    /**
     * Computed once at class load from StorageUtil. LogManager appends LOG_FILE_NAME to it with no
     * separator, so the value needs a trailing one.
     */
    public static final String APP_ROOT_PATH = StorageUtil.getAppSdRootPath(APP_FOLDER);
    public static final String LOG_FILE_NAME = "logs.txt";

    /**
     * Not final, so it can be reassigned at runtime.
     */
    public static String URL = "http://api.news.example/";
}
