/*
 * Opens a WeChat mini program by its id through the WeChat open SDK. Each path first checks that
 * the WeChat package is installed and shows a toast otherwise. The forms without a type argument
 * use the class's miniProgramType field. sendMiniProgramRequest also takes an optional page path
 * and reports whether the request went out.
 */
package net.dravator.mainclient.app.utils;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dravator.xinhuasdk.utils.HToast;

import net.dravator.mainclient.mvp.tools.device.PackageHelper;

public class WeChatMiniProgramUtils {


    //拉起小程序页面的类型 正式版:0，测试版:1，体验版:2
    private static int miniProgramType;


    public static void launchMiniProgram(Context applicationContext, String mpId) {
        if (!PackageHelper.isAppInstalled(applicationContext, "com.tencent.mm")) {
            HToast.show("尚未安装微信，请先安装微信");
            return;
        }

        // No path is set here, so the request carries only the id and type.
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = mpId;  // 填小程序原始id
        req.miniprogramType = miniProgramType;// 可选打开开发版，体验版和正式版
        // The last argument enables the SDK's signature check of the installed WeChat app.
        IWXAPI api = WXAPIFactory.createWXAPI(applicationContext, "YOUR_WECHAT_APP_ID", true);
        if (api != null) api.sendReq(req);
    }

    public static void launchMiniProgramWithPath(Context applicationContext, String userName, String path) {
        // Delegates using the class's type and discards the boolean result.
        launchMiniProgramWithType(applicationContext, userName, path, miniProgramType);
    }

    public static void launchMiniProgramWithType(Context applicationContext, String mpId, String path, int miniProgramType) {
        sendMiniProgramRequest(applicationContext, mpId, path, miniProgramType);
    }

    /**
     * 跳转微信小程序
     *
     * @param applicationContext
     * @param mpId
     * @param path
     * @param miniprogramType
     * @return 请求是否发送成功
     */
    public static boolean sendMiniProgramRequest(Context applicationContext, String mpId, String path, int miniprogramType) {
        IWXAPI iwxapi;
        if (!PackageHelper.isAppInstalled(applicationContext, "com.tencent.mm")) {
            HToast.show("尚未安装微信，请先安装微信");
            return false;
        }

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = mpId;  // 填小程序原始id
        req.path = TextUtils.isEmpty(path) ? "" : path;  // 拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = miniprogramType;// 可选打开开发版，体验版和正式版
        iwxapi = WXAPIFactory.createWXAPI(applicationContext, "YOUR_WECHAT_APP_ID", true);
        if (iwxapi != null) {
            // true means the SDK sent the request, not that the mini program actually opened.
            boolean ret = iwxapi.sendReq(req);
            return ret;
        }
        // Also returns false when the SDK factory gives back null.
        return false;
    }
}
