/*
 * Declares the Retrofit endpoints used around a news article. They fetch its detail as a raw
 * String from a static or dynamic address, check its state, like it and read its access
 * statistics. They also collect a zone, load a picture set, load an article pushed from an H5
 * page, get a third-party address and load equity content.
 */
package net.dravator.mainclient.mvp.model.api.service;

import io.reactivex.Observable;

import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.NewsDetail_h5_static_entity;
import net.dravator.mainclient.mvp.model.entity.news.NewsState;
import net.dravator.mainclient.mvp.model.entity.news.WebUrlBean;
import net.dravator.mainclient.mvp.model.entity.news.param.H5newsDetailParam;
import net.dravator.mainclient.mvp.model.entity.news.param.NewsIdParam;
import net.dravator.mainclient.mvp.model.entity.news.param.NewsStateParam;
import net.dravator.mainclient.mvp.model.entity.news.param.ThirdWebReqParam;
import net.dravator.mainclient.mvp.model.entity.news.param.ZoneIdParam;
import net.dravator.mainclient.mvp.model.entity.picture.PictureDetailBean;
import net.dravator.mainclient.mvp.model.entity.picture.paramter.PictureDetailRequestParmater;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface NewsDetailService {


    /**
     * 获取资讯详情静态页
     */
    @GET()
    Observable<BaseResponse<String>> getStaticNewsDetail(@Url() String jsonAddress);


    /**
     * 获取资讯详情动态页
     */
    @GET()
    Observable<BaseResponse<String>> getNewsDetail(@Url() String jsonAddress);


    /**
     * 点赞
     */
    @POST("1107/u/userdataapi/cmsNewsSupport/support")
    Observable<BaseResponse<Boolean>> support(@Body NewsIdParam param);

    /**
     * 获取新闻详情页稿件状态
     */
    @POST("1107/n/newsapi/news/valid")
    Observable<BaseResponse<NewsState>> checkNewsState(@Body NewsStateParam param);

    /**
     * 读取新闻状态
     */
    @GET()
    Observable<BaseResponse<String>> readNewsStatus(@Url() String accessStatsUrl, @Query("docid") String docId, @Query("type") int type);

    /**
     * 页面获取详情 h5传过来的稿件
     */
    @POST("1107/n/newsapi/news-detail/getNewsInfoForPush")
    Observable<BaseResponse<NewsDetail_h5_static_entity>> getH5newsDetail(@Body H5newsDetailParam param);

    /**
     * 收藏专区
     */
    @POST("1107/u/userdataapi/zone/collect")
    Observable<BaseResponse<Boolean>> zoneCollect(@Body ZoneIdParam param);

    /**
     * 获取三方跳转地址
     */
    @POST("1107/u/userapi/open/auth")
    Observable<BaseResponse<WebUrlBean>> getWebUrl(@Body ThirdWebReqParam param);

    /**
     * 图集详情
     */
    @POST("1107/n/newsapi/picture/pictureDetail")
    Observable<BaseResponse<PictureDetailBean>> getPhotoDetail(@Body PictureDetailRequestParmater param);

    /**
     * 获取权益稿件内容
     */
    @GET("1107/n/newsapi/news-detail/equity/{newsId}")
    Observable<BaseResponse<String>> getEquityNewsDetail(@Path("newsId") String newsId);
}
