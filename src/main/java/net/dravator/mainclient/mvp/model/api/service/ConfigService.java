/*
 * Declares Retrofit endpoints for saving a push client id, reading app config, loading splash ads
 * and initializing the app. Each returns an RxJava Observable of a BaseResponse.
 */
package net.dravator.mainclient.mvp.model.api.service;

import io.reactivex.Observable;

import java.util.Map;

import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.QuickAdverEntity;
import net.dravator.mainclient.mvp.model.entity.sysconfig.AppInitData;
import net.dravator.mainclient.mvp.model.entity.sysconfig.param.AppInitParam;
import net.dravator.mainclient.mvp.model.entity.sysconfig.param.ClientIdParam;
import net.dravator.mainclient.mvp.model.entity.user.param.XhsConfigParam;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ConfigService {
    /**
     * Interface fields are implicitly static final, so this constant can be concatenated inside
     * the getAppConfig annotation. Changing it moves only that endpoint.
     */
    String apiVersionPath = "1107/c/appapi/v708";


    @POST("1107/c/appapi/config/getui/save")
    Observable<BaseResponse> saveClientId(@Body ClientIdParam clientIdParam);

    @POST(apiVersionPath+"/config/configs")
    Observable<BaseResponse<String>> getAppConfig(@Body XhsConfigParam configParam);

    @GET
    Observable<BaseResponse<String>> getAppConfigByJson(@Url String path);

    @GET
    Observable<BaseResponse<QuickAdverEntity>> getSplashAd(@Url String path);

    /**
     * The payload is a two-level map of strings rather than the QuickAdverEntity that getSplashAd
     * yields.
     */
    @GET
    Observable<BaseResponse<Map<String, Map<String, String>>>> getSplashAdJson(@Url String path);

    @POST("1107/c/appapi/app/init")
    @Headers("IGNORE_SIGNATURE:true")
    Observable<BaseResponse<AppInitData>> appInit(@Body AppInitParam initParam);
}
