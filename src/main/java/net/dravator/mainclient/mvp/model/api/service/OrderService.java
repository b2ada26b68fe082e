package net.dravator.mainclient.mvp.model.api.service;

import io.reactivex.Observable;

import java.util.List;

import net.dravator.mainclient.mvp.model.entity.attention.AccountPushToggleParam;
import net.dravator.mainclient.mvp.model.entity.attention.AttentionAudioEntity;
import net.dravator.mainclient.mvp.model.entity.base.BasePageListParam;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.CityServiceEntity;
import net.dravator.mainclient.mvp.model.entity.news.CityServiceParamEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsMainEntity;
import net.dravator.mainclient.mvp.model.entity.news.OrderCityServiceParam;
import net.dravator.mainclient.mvp.model.entity.news.RecommendOrderEntity;
import net.dravator.mainclient.mvp.model.entity.news.param.CityServiceParam;
import net.dravator.mainclient.mvp.model.entity.news.param.SubscribeAccountParam;
import net.dravator.mainclient.mvp.model.entity.search.SearchAccountDataEntity;
import net.dravator.mainclient.mvp.model.entity.search.SearchAccountEntity;
import net.dravator.mainclient.mvp.model.entity.search.param.SearchAccountParam;
import net.dravator.mainclient.mvp.model.entity.sysconfig.ProvinceEntity;
import net.dravator.mainclient.mvp.model.entity.user.MyOrderEntity;
import net.dravator.mainclient.mvp.model.entity.user.param.MyOrderListParam;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit service，用于订阅模块
 */
public interface OrderService {

    /**
     * 获取推荐号列表
     */
    @POST("1107/c/youthapi/column/recommendedColumns")
    Observable<BaseResponse<List<RecommendOrderEntity>>> getRecommendOrderList(@Body SubscribeAccountParam subscribeAccountParam);

    /**
     * 我的订阅号列表
     */
    @POST("1107/c/youthapi/user/column/myuserlattice")
    Observable<BaseResponse<MyOrderEntity>> getMyOrderList(@Body MyOrderListParam myOrderListParam);


    /**
     * 订阅号推送设置
     */
    @POST("1107/c/youthapi/user/column/pushButton")
    Observable<BaseResponse> setAccountPushToggle(@Body AccountPushToggleParam accountPushToggleParam);

    /**
     * 我的订阅新闻列表
     */
    @POST("1107/c/youthapi/subscribe/index")
    Observable<BaseResponse<NewsMainEntity>> getMineOrderNewsList(@Body BasePageListParam basePageListParam);


    /**
     * 获取音频关注列表
     */
    @POST("1107/u/userdataapi/userOrderInfo/audioAttention")
    Observable<BaseResponse<List<AttentionAudioEntity>>> getAudioAttention(@Body BasePageListParam basePageListParam);

    /**
     * 获取推荐政务订阅号
     */
    @POST("1107/c/kitapi/core/recommend-gov-column")
    Observable<BaseResponse<List<RecommendOrderEntity>>> getRecommendGovList();

    /**
     * 搜索政务订阅号
     */
    @POST("1107/c/kitapi/search/search-gov-column")
    Observable<BaseResponse<SearchAccountDataEntity>> getGovAccountList(@Body SearchAccountParam searchAccountParam);


    /**
     * 获取推荐账号
     */
    @POST("1107/c/kitapi/core/recommend-columns")
    Observable<BaseResponse<SearchAccountEntity>> getLocateAccount(@Body SearchAccountParam searchAccountParam);


    /**
     * 获取城市惠民列表
     */
    @POST("1107/c/kitapi/service/city-service")
    Observable<BaseResponse<List<CityServiceEntity>>> getCityServiceList(@Body CityServiceParam cityServiceParam);


    /**
     * 获取城市惠民策略
     */
    @POST("1107/c/kitapi/service/service-param")
    Observable<BaseResponse<CityServiceParamEntity>> getServiceParam(@Body OrderCityServiceParam cityServiceParam);

    /**
     * 获取城市惠民城市列表
     */
    @POST("1107/c/kitapi/service/cities")
    Observable<BaseResponse<List<ProvinceEntity>>> getPoliltcsCityList();

}
