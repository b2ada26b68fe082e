// Stand-in for the Baidu DuerOS SDK (not served by any registry; some of its files are in the tree): keeps the app id and key given to initSDK.
package com.baidu.duersdk.sdkverify;

public class SdkVerifyManager {
    private static final SdkVerifyManager instance = new SdkVerifyManager();
    private String appId;
    private String appKey;

    public static SdkVerifyManager getInstance() {
        return instance;
    }

    public void setApp(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }
}
