/*
 * Initializes the Umeng SDK with logging on and marks the Tencent SDK's permission as granted. It
 * then registers app credentials for WeChat, QQ, Sina Weibo and DingTalk sharing.
 */
package net.dravator.mainclient.app.utils;

import android.content.Context;

import com.tencent.tauth.Tencent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

public class ShareConfigUtils {

    public static void initShareSdk(Context context) {
        UMConfigure.init(context, UMConfigure.DEVICE_TYPE_PHONE, "");
        UMConfigure.setLogEnabled(true);
        Tencent.setIsPermissionGranted(true);
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");//1.微信
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");//2.qq
        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET",
                "https://sns.whalecloud.com/sina2/callback");//3.新浪微博
        PlatformConfig.setDing("YOUR_DINGTALK_APP_ID");//4.钉钉
        // The same authority, the package name plus .fileProvider, is passed to all four platforms
        // for file sharing. It has to match a FileProvider authority that the app declares.
        String fileProviderAuthority = context.getPackageName() + ".fileProvider";
        PlatformConfig.setQQFileProvider(fileProviderAuthority);
        PlatformConfig.setWXFileProvider(fileProviderAuthority);
        PlatformConfig.setSinaFileProvider(fileProviderAuthority);
        PlatformConfig.setDingFileProvider(fileProviderAuthority);
    }
}
