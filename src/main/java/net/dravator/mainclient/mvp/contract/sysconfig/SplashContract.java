/*
 * Declares only model calls for startup, and its view adds nothing. The model covers app
 * initialisation from an Android Context and the splash ad, fetched by timestamp or from a named
 * JSON file. It also covers all channels, fetched by timestamp or from a named JSON file, and app
 * configuration, fetched from an XhsConfigParam or from a JSON string.
 */
package net.dravator.mainclient.mvp.contract.sysconfig;

import android.content.Context;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.NavChildEntity;
import net.dravator.mainclient.mvp.model.entity.news.QuickAdverEntity;
import net.dravator.mainclient.mvp.model.entity.sysconfig.AppInitData;
import net.dravator.mainclient.mvp.model.entity.user.param.XhsConfigParam;

public interface SplashContract {

    interface View extends IView {


    }


    interface Model extends IModel {

        /**
         * The only call here that takes an Android Context.
         */
        Observable<BaseResponse<AppInitData>> appInit(Context context);

        Observable<BaseResponse<QuickAdverEntity>> getSplashAd(String timestamp);

        /**
         * Unlike getSplashAd, this variant emits a two-level map keyed by String rather than a
         * QuickAdverEntity.
         */
        Observable<BaseResponse<Map<String, Map<String, String>>>> getSplashAdJson(String fileName);

        Observable<BaseResponse<List<NavChildEntity>>> getAllChannels(String timestamp);

        Observable<BaseResponse<String>> getAllChannelsJson(String fileName);

        //获取配置信息
        Observable<BaseResponse<String>> getAppConfig(XhsConfigParam param);

        /**
         * Takes a JSON string instead of an XhsConfigParam and emits the same String-wrapping
         * response type as getAppConfig.
         */
        Observable<BaseResponse<String>> getAppConfigByJson(String json);
    }


}
