/*
 * Declares the configuration contract the SDK reads: device and client identity, user-agent
 * strings, endpoints, offline switches and process details. It also holds constants, namely the
 * class names of a full implementation and of the fallback NullSdkConfigImpl as strings, a config
 * file path, the SDK version and a default offline endpoint. Interface fields are implicitly
 * public static final, so implementations read them directly.
 */
package com.baidu.duersdk.sdkconfig;

import com.baidu.duersdk.CommonInterface;

public interface SdkConfigInterface extends CommonInterface {

    // 接口实现类的名称
    String CLASSIMPLNAME = "com.baidu.duersdk.sdkconfig.SdkConfigImpl";
    // 默认实现类的名称
    String CLASSDEFAULTNAME = "com.baidu.duersdk.sdkconfig.NullSdkConfigImpl";
    // 配置文件的位置
    String APP_CONFIGFILE = "sdcard/baidu/duersdk/sdkconfig.txt";
    // sdk 版本号
    String SDK_VERSION = "2.0.0";
    /**
     * NullSdkConfigImpl falls back to this when offline mode is on and no offline URL has been
     * set.
     */
    String offlineServerUrl = "http://offline.example:8206/saiya/ws";

    boolean getIsOffline();

    /**
     * 是否使用离线TTS，默认为使用
     */
    boolean getIsTTSOffline();

    String getCUID();

    String getFromClient();

    String getBoxVersion();

    String getUserAgent();

    String getOperationSystem();

    String getSdkWithUi();

    String getExtendUserAgent();

    String getAutoFillUrl();

    String getAppVersion();

    String getSendMessageUrl();

    String getSdkRegistUrl();

    boolean isNeedDataBase();

    String getChannelFrom() ;
    String getChannelCtag() ;

    void setChannelFrom(String channelFrom);
    void setChannelCtag(String channelCtag);

    void setIsOffline(boolean isOffline);

    /**
     * 设置离线的url地址
     */
    void setOfflineServerUrl(String serverUrl);

    void setOnlineServerUrl(String serverUrl);

    /**
     * 获取当前运行进程的名字
     */
    String getRuntimeProcessName() ;

    /**
     * 是否使用crab SDK 初始化 ，默认使用
     */
    boolean getIsUseDefaultCrabInit() ;
}
