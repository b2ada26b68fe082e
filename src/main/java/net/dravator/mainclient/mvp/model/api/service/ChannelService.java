/*
 * Declares Retrofit endpoints for column subscription, province navigation, video columns, lattice
 * lists and local channel trees. It also has GET calls whose full address is supplied at call
 * time. These @Url methods return data in different shapes: typed entities, raw JSON strings, an
 * untyped Object or a string-keyed map.
 */
package net.dravator.mainclient.mvp.model.api.service;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import net.dravator.mainclient.mvp.model.entity.base.BaseCommonParam;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.ColumnOrderReqParamter;
import net.dravator.mainclient.mvp.model.entity.news.CommonConfig;
import net.dravator.mainclient.mvp.model.entity.news.LatticeChildListEntity;
import net.dravator.mainclient.mvp.model.entity.news.LocalChannelBean;
import net.dravator.mainclient.mvp.model.entity.news.NavChildEntity;
import net.dravator.mainclient.mvp.model.entity.news.OpSubscribeStatusParam;
import net.dravator.mainclient.mvp.model.entity.news.ProvEntity;
import net.dravator.mainclient.mvp.model.entity.news.ProvParam;
import net.dravator.mainclient.mvp.model.entity.news.ProvinceBean;
import net.dravator.mainclient.mvp.model.entity.news.ProvinceParam;
import net.dravator.mainclient.mvp.model.entity.news.VideoColumnEntity;
import net.dravator.mainclient.mvp.model.entity.news.param.DingYueListReqParamters;
import net.dravator.mainclient.mvp.model.entity.news.param.PolitcsListParamters;
import net.dravator.mainclient.mvp.model.entity.user.AndroidApk;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ChannelService {

    /**
     * Takes the same ColumnOrderReqParamter and returns the same BaseResponse<NavChildEntity> as
     * YouthAttentionMoreContract.Model.orderColumns.
     */
    @POST("1107/c/youthapi/column/orderColumn")
    Observable<BaseResponse<NavChildEntity>> orderColumn(@Body ColumnOrderReqParamter param);

    @POST("1107/c/youthapi/column/provincenav")
    Observable<BaseResponse<List<ProvEntity>>> provinceNav(@Body BaseCommonParam param);

    /**
     * Sends no request body and yields a single VideoColumnEntity.
     */
    @POST("1107/c/youthapi/column/queryVideoColumn")
    Observable<BaseResponse<VideoColumnEntity>> queryVideoColumn();


    @GET
    Observable<BaseResponse<List<NavChildEntity>>> getChannelList(@Url String path);

    @GET
    Observable<BaseResponse<CommonConfig>> getCommonConfig(@Url String path);

    @GET
    Observable<BaseResponse<String>> getVersion(@Url String path);

    @GET
    Observable<BaseResponse<AndroidApk>> getVersionInfo(@Url String path);

    /**
     * Returns the channel list payload as a String rather than parsed NavChildEntity objects,
     * leaving parsing to the caller.
     */
    @GET
    Observable<BaseResponse<String>> getChannelListJson(@Url String path);

    @GET
    Observable<BaseResponse<Object>> getChannelAdEntity(@Url String path);

    /**
     * Unlike getChannelAdEntity's Object payload, this one declares a String-keyed map, so callers
     * can look up entries without casting the top level.
     */
    @GET
    Observable<BaseResponse<Map<String, Object>>> getChannelAdJson(@Url String path);

    @POST("1107/c/youthapi/column/latticelist")
    Observable<BaseResponse<List<LatticeChildListEntity>>> getDingYueListData(@Body DingYueListReqParamters paramters);

    @POST("1107/c/youthapi/column/channelColumns")
    Observable<BaseResponse<List<LatticeChildListEntity>>> getPoliticsDingYueListData(@Body PolitcsListParamters paramters);

    @POST("1107/c/youthapi/column/local/sub")
    Observable<BaseResponse<ProvinceBean>> getSubChannelByProvince(@Body ProvinceParam param);

    @POST("1107/c/youthapi/column/province")
    Observable<BaseResponse<List<LocalChannelBean>>> getSubProvince();

    @POST("1107/c/youthapi/column/local/subtree")
    Observable<BaseResponse<List<LocalChannelBean>>> getSubtree(@Body ProvParam paramter);

    /**
     * Uses a raw BaseResponse with no type argument, so any data in the reply is untyped.
     */
    @POST("1107/c/youthapi/column/orderColumn/batch")
    Observable<BaseResponse> changeSubscribeStatus(@Body OpSubscribeStatusParam param);
}
