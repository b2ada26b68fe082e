/*
 * Backs the splash screen by building an encrypted device-description payload for the app-init
 * call. It also exposes channel, app-config and splash-ad requests as Observables from
 * ConfigService and ChannelService. appInit gathers device and stored values synchronously on the
 * calling thread before the request Observable exists. Most other methods pass their argument
 * straight to the matching Retrofit method. getSplashAdJson first checks that a service is
 * available.
 */
package net.dravator.mainclient.mvp.model.data.sysconfig;

import android.app.Application;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;
import com.dravator.xinhuasdk.utils.SpUtils;
import com.dravator.xinhuasdk.utils.ClientLabelUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.utils.RsaUtils;
import net.dravator.mainclient.mvp.contract.sysconfig.SplashContract;
import net.dravator.mainclient.mvp.model.api.service.ChannelService;
import net.dravator.mainclient.mvp.model.api.service.ConfigService;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.NavChildEntity;
import net.dravator.mainclient.mvp.model.entity.news.QuickAdverEntity;
import net.dravator.mainclient.mvp.model.entity.sysconfig.AppInitData;
import net.dravator.mainclient.mvp.model.entity.sysconfig.param.AppInitParam;
import net.dravator.mainclient.mvp.model.entity.user.param.XhsConfigParam;
import net.dravator.mainclient.mvp.tools.device.PackageHelper;
import net.dravator.mainclient.mvp.tools.device.DeviceInfo;
import net.dravator.mainclient.mvp.tools.device.DeviceUtils2;

import scope.SessionScope;

@SessionScope
public class SplashModel extends BaseModel implements SplashContract.Model {

    private Gson mGson;
    private Application mApplication;

    @Inject
    public SplashModel(RepositoryManager repositoryManager, Gson mGson, Application mApplication) {
        super(repositoryManager);
        this.mGson = mGson;
        this.mApplication = mApplication;
    }


    /**
     * 拼接请求参数
     */
    private String getAppInitParam(Context context){
        // Gathers ten device and app values into a map and serialises it to JSON with fastjson.
        // The JSON text then goes through RsaUtils encrypt, whose returned String is the whole
        // payload. The timestamp is read on each call, so every payload carries the moment it was
        // built.
        Map<String, Object> mParamMap = new HashMap<>(8);
        mParamMap.put("timestamp", System.currentTimeMillis());
        mParamMap.put("deviceOs", "Android " + DeviceInfo.getOsVersion());
        mParamMap.put("deviceModel", DeviceInfo.getModel());
        mParamMap.put("deviceUid", ClientLabelUtils.getClientLabel(context));
        mParamMap.put("deviceDpiWidth", DeviceUtils2.getScreenWidth(context));
        mParamMap.put("deviceDpiHeight", DeviceUtils2.getScreenHeight(context));
        // An absent access id is sent as an empty string. The clientToken lookup below uses the
        // overload without a default, so its value when unset depends on SpUtils.
        mParamMap.put("deviceAccessId", SpUtils.getString(context, "DEVICE_ACCESS_ID", ""));
        mParamMap.put("appBundleId", PackageHelper.getPackageName(context));
        mParamMap.put("deviceToken", SpUtils.getString(context, "clientToken"));
        // The channel id is read through the MainApplication singleton rather than the context
        // argument.
        mParamMap.put("appMarket", AppCacheUtils.getChannelId(MainApplication.getInstance()));
        String params = JSON.toJSONString(mParamMap);
        // The encrypted string is what appInit places in the data field of AppInitParam.
        return RsaUtils.getInstance().encrypt(params);
    }

    @Override
    public Observable<BaseResponse<AppInitData>> appInit(Context context) {
        // The param carries only the encrypted payload. getAppInitParam runs here at call time,
        // not when the Observable is subscribed.
        AppInitParam param =new AppInitParam();
        param.setData(getAppInitParam(context));
        return mRepositoryManager.obtainRetrofitService(ConfigService.class).appInit(param);
    }

    @Override
    public Observable<BaseResponse<List<NavChildEntity>>> getAllChannels(String remoteUrl) {
        return mRepositoryManager.obtainRetrofitService(ChannelService.class).getChannelList(remoteUrl);
    }

    @Override
    public Observable<BaseResponse<String>> getAllChannelsJson(String remoteUrl) {
        return mRepositoryManager.obtainRetrofitService(ChannelService.class).getChannelListJson(remoteUrl);
    }

    @Override
    public Observable<BaseResponse<String>> getAppConfig(XhsConfigParam xhsConfigParams) {
        return mRepositoryManager.obtainRetrofitService(ConfigService.class).getAppConfig(xhsConfigParams);
    }

    @Override
    public Observable<BaseResponse<String>> getAppConfigByJson(String remoteUrl) {
        return mRepositoryManager.obtainRetrofitService(ConfigService.class).getAppConfigByJson(remoteUrl);
    }

    @Override
    public Observable<BaseResponse<QuickAdverEntity>> getSplashAd(String remoteUrl) {
        return mRepositoryManager.obtainRetrofitService(ConfigService.class).getSplashAd(remoteUrl);
    }

    @Override
    public Observable<BaseResponse<Map<String, Map<String, String>>>> getSplashAdJson(String remoteUrl) {
        // If the repository manager or the ConfigService it yields is null, the method returns an
        // Observable that signals a bare Throwable. Callers then see onError instead of an
        // exception thrown from this call. On the success path the service is obtained twice.
        if (mRepositoryManager != null && ((mRepositoryManager.obtainRetrofitService(ConfigService.class) != null))) {
            return mRepositoryManager.obtainRetrofitService(ConfigService.class).getSplashAdJson(remoteUrl);
        }
        return Observable.error(new Throwable());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    public SplashModel(RepositoryManager repositoryManager) {
        super(repositoryManager);
    }
}
