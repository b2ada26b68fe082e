/*
 * Declares the satellite postcard HTTP endpoints as a Retrofit interface, so Retrofit generates
 * the implementation and resolves each relative "1107/c/kitapi/postcard/..." path against its
 * configured base URL. Each method returns an RxJava Observable of BaseResponse, and the request
 * is sent when that Observable is subscribed. Methods share no state and need no call order,
 * though getDetail and read take the same PostCardIdParam, so an id from a list entry serves both.
 */
package net.dravator.mainclient.mvp.model.api.service;

import io.reactivex.Observable;

import net.dravator.mainclient.mvp.model.entity.base.BaseListResponse;
import net.dravator.mainclient.mvp.model.entity.base.BasePageListParam;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.satellitePostcard.PostCardDetailEntity;
import net.dravator.mainclient.mvp.model.entity.satellitePostcard.PostCardGenerateEntity;
import net.dravator.mainclient.mvp.model.entity.satellitePostcard.PostCardReceiveEntity;
import net.dravator.mainclient.mvp.model.entity.satellitePostcard.PostCardRemoveList;
import net.dravator.mainclient.mvp.model.entity.satellitePostcard.param.PostCardGenerateParam;
import net.dravator.mainclient.mvp.model.entity.satellitePostcard.param.PostCardIdParam;
import net.dravator.mainclient.mvp.model.entity.satellitePostcard.param.PostcardSendParam;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * receiveList and sendlist take the same BasePageListParam and parse into BaseListResponse of
 * PostCardReceiveEntity, so both pages share one entity type. insert and read use a raw
 * BaseResponse, leaving only the envelope typed, and getCount sends no body at all.
 */
public interface PostCardService {

    /**
     * 接收
     */
    @POST("1107/c/kitapi/postcard/receive/page")
    Observable<BaseResponse<BaseListResponse<PostCardReceiveEntity>>> receiveList(@Body BasePageListParam basePageListParam);

    /**
     * 发送
     */
    @POST("1107/c/kitapi/postcard/send/page")
    Observable<BaseResponse<BaseListResponse<PostCardReceiveEntity>>> sendlist(@Body BasePageListParam basePageListParam);

    /**
     * 创建
     */
    @POST("1107/c/kitapi/postcard/create")
    Observable<BaseResponse> insert(@Body PostcardSendParam postcardSendParam);

    /**
     * 删除
     */
    @POST("1107/c/kitapi/postcard/send/remove")
    Observable<BaseResponse<Integer>> removeSendPostCard(@Body PostCardRemoveList postcardRemoveList);

    /**
     * 模板选择
     */
    @POST("1107/c/kitapi/postcard/generate")
    Observable<BaseResponse<PostCardGenerateEntity>> getGenerate(@Body PostCardGenerateParam postCardGenerateParam);

    /**
     * 详情
     */
    @POST("1107/c/kitapi/postcard/detail")
    Observable<BaseResponse<PostCardDetailEntity>> getDetail(@Body PostCardIdParam postCardIdParam);

    /**
     * 未读数量
     */
    @POST("1107/c/kitapi/postcard/receive/unread-qty")
    Observable<BaseResponse<Integer>> getCount();

    /**
     * 标记已读
     */
    @POST("1107/c/kitapi/postcard/read")
    Observable<BaseResponse> read(@Body PostCardIdParam postCardIdParam);


}
