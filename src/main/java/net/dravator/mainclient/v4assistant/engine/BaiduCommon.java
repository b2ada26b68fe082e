/*
 * Default DuerSDK app id and key, read by BaiduAssistantEngine.init unless a config file overrides
 * them.
 */
package net.dravator.mainclient.v4assistant.engine;

public class BaiduCommon {
    public static String appid = "YOUR_BAIDU_APP_ID";
    public static String appkey = "YOUR_BAIDU_APP_KEY";

    public static final String TYPE_XHS_NEWS = "xhs_news";
}
