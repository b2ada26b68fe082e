/*
 * Supplies an SDK configuration in which most values are fixed constants; only the offline flag
 * and the two server URLs are mutable state. The setters store the flag and URLs, and
 * getSendMessageUrl and getSdkRegistUrl read them to pick an endpoint, falling back to built-in
 * addresses when the stored URL is empty. The context given to the constructor feeds the device ID
 * and process-name lookups until destory clears it, so those lookups rely on running before
 * destory.
 */
package com.baidu.duersdk.sdkconfig;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.android.common.util.CommonParam;
import com.baidu.duersdk.utils.DebugUtil;

/**
 * 空实现
 */
public class NullSdkConfigImpl implements SdkConfigInterface {
    /**
     * Read by getCUID and getRuntimeProcessName; set to null by destory.
     */
    private Context mContext = null;
    /**
     * Set by setIsOffline and defaults to online; it decides which stored URL the two URL getters
     * consult.
     */
    private boolean mChangeOffline = false;
    /**
     * An empty value means the interface constant offlineServerUrl is returned instead; null
     * counts as empty because TextUtils.isEmpty returns true for null.
     */
    private String mOfflineServerUrl = "";
    /**
     * When empty or null, the URL getters return the built-in online address.
     */
    private String mOnlineServerUrl = "";


    public NullSdkConfigImpl(final Context context) {
        mContext = context;
    }

    @Override
    public void setIsOffline(boolean isOffline) {
        mChangeOffline = isOffline;
    }

    @Override
    public void setOfflineServerUrl(String serverUrl) {
        mOfflineServerUrl = serverUrl ;
    }

    @Override
    public void setOnlineServerUrl(String serverUrl) {
        mOnlineServerUrl = serverUrl ;
    }

    @Override
    public boolean getIsOffline() {
        return mChangeOffline;
    }

    /**
     * Channel values are not stored, so the matching getters return an empty string whatever was
     * passed here.
     */
    @Override
    public void setChannelFrom(String channelFrom) {

    }

    @Override
    public void setChannelCtag(String channelCtag) {

    }

    @Override
    public String getChannelFrom() {
        return "";
    }

    @Override
    public String getChannelCtag() {
        return "";
    }

    @Override
    public String getSendMessageUrl() {
        // Example: after setIsOffline(true) with no offline URL set, this returns
        // offlineServerUrl; after setIsOffline(false) and setOnlineServerUrl("x"), it returns "x".
        if(mChangeOffline){
            if(TextUtils.isEmpty(mOfflineServerUrl)) {
                return offlineServerUrl;
            }
            return mOfflineServerUrl;
        }
        if(TextUtils.isEmpty(mOnlineServerUrl)){
            return "https://online.example/saiya/ws2";
        }
        return mOnlineServerUrl;
    }

    @Override
    public String getSdkRegistUrl() {
        // Uses the same selection as getSendMessageUrl, so registration and messaging always
        // resolve to one endpoint.
        if(mChangeOffline){
            if(TextUtils.isEmpty(mOfflineServerUrl)) {
                return offlineServerUrl;
            }
            return mOfflineServerUrl;
        }
        if(TextUtils.isEmpty(mOnlineServerUrl)){
            return "https://online.example/saiya/ws2";
        }
        return mOnlineServerUrl;
    }

    @Override
    public String getAutoFillUrl() {
        return "https://autofill.example/yLsHczq6KgQFm2e88IuM_a/saiya/automan/autoorder?";
    }

    @Override
    public String getAppVersion() {
        return SDK_VERSION;
    }

    @Override
    public String getCUID() {
        return CommonParam.getCUID(mContext);
    }

    @Override
    public String getFromClient() {
        if(mChangeOffline){
            return "sdk";
        }
        return "sdk";
    }

    @Override
    public String getBoxVersion() {
        return "";
    }

    @Override
    public String getUserAgent() {
        // With SDK_VERSION set to "2.0.0", this yields "duersdkversion=2.0.0 duersdk".
        return "duersdkversion=" + SDK_VERSION + " duersdk";
    }

    @Override
    public String getOperationSystem() {
        if(mChangeOffline){
            return "android";
        }
        return "android";
    }

    @Override
    public String getSdkWithUi() {
        return "no";
    }

    @Override
    public String getExtendUserAgent() {
        return "" ;
    }

    /**
     * Once this runs, getCUID and getRuntimeProcessName pass a null context to their helpers.
     */
    @Override
    public void destory() {
        if (mContext != null) {
            mContext = null;
        }
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public boolean isNeedDataBase() {
        return false;
    }

    /**
     * Returns true, matching the interface's stated default of using offline TTS.
     */
    @Override
    public boolean getIsTTSOffline() {
        return  true ;
    }

    @Override
    public String getRuntimeProcessName() {
        return DebugUtil.getCurProcessName(mContext);
    }

    @Override
    public boolean getIsUseDefaultCrabInit() {
        return true;
    }
}
