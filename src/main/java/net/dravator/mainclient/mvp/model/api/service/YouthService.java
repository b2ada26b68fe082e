/*
 * Declares the Retrofit POST endpoints behind the youth home section: recommended follows, local
 * weather, the paged home feed and two paged follow lists. Each returns an RxJava Observable of a
 * BaseResponse, and the three paged endpoints take a BasePageListParam as the request body.
 */
package net.dravator.mainclient.mvp.model.api.service;

import io.reactivex.Observable;

import net.dravator.mainclient.mvp.model.entity.base.BaseListResponse;
import net.dravator.mainclient.mvp.model.entity.base.BasePageListParam;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.LatticeChildListEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsMainEntity;
import net.dravator.mainclient.mvp.model.entity.news.RecommendMainEntity;
import net.dravator.mainclient.mvp.model.entity.news.WeatherBean;
import net.dravator.mainclient.mvp.model.entity.news.param.WeatherParam;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface YouthService {


    /**
     * 推荐关注
     */
    @POST("1107/c/youthapi/suggest/attention")
    Observable<BaseResponse<RecommendMainEntity>> getRecommendOrderList();

    /**
     * 获取本地天气
     */
    @POST("1107/c/youthapi/column/local/weather")
    Observable<BaseResponse<WeatherBean>> getWeather(@Body WeatherParam request);

    /**
     * 获取青年首页
     */
    @POST("1107/c/youthapi/index")
    Observable<BaseResponse<NewsMainEntity>> getYouthIndex(@Body BasePageListParam param);

    /**
     * 获取青年更多关注
     */
    @POST("1107/c/youthapi/more/attention")
    Observable<BaseResponse<BaseListResponse<LatticeChildListEntity>>> getYouthMoreAttention(@Body BasePageListParam request);

    /**
     * 获取青年关注列表
     */
    @POST("1107/c/youthapi/mine/attention")
    Observable<BaseResponse<BaseListResponse<NewsEntity>>> getYouthMyAttention(@Body BasePageListParam request);


}
