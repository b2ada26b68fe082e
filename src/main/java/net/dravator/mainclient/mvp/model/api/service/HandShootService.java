/*
 * Declares Retrofit POST endpoints for photo posts: navigation tags, several paged news lists,
 * topics, areas, types, submit, update, personal lists, detail and focus. Six list methods return
 * the same BaseListResponse<HandShootListNewsEntiy> shape, so one list handler can take the result
 * of any of them. Only the request parameter and path differ between them. All paths are relative
 * to the client's base URL, and each method returns an RxJava Observable.
 */
package net.dravator.mainclient.mvp.model.api.service;

import io.reactivex.Observable;

import java.util.List;

import net.dravator.mainclient.mvp.model.entity.base.BaseListResponse;
import net.dravator.mainclient.mvp.model.entity.base.BasePageListParam;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.handphoto.HandPhotoHotParam;
import net.dravator.mainclient.mvp.model.entity.handphoto.HandPhotoTopicEntity;
import net.dravator.mainclient.mvp.model.entity.handphoto.HandShootAddressEntity;
import net.dravator.mainclient.mvp.model.entity.handphoto.HandShootListNewsEntiy;
import net.dravator.mainclient.mvp.model.entity.handphoto.HandShootMyPublishEntity;
import net.dravator.mainclient.mvp.model.entity.handphoto.HandShootNavEntiy;
import net.dravator.mainclient.mvp.model.entity.handphoto.HandShootNewsDetailEntity;
import net.dravator.mainclient.mvp.model.entity.handphoto.HandShootTypeEntity;
import net.dravator.mainclient.mvp.model.entity.handphoto.param.HandShootAreaParam;
import net.dravator.mainclient.mvp.model.entity.handphoto.param.HandShootDingParam;
import net.dravator.mainclient.mvp.model.entity.handphoto.param.HandShootListNewsParam;
import net.dravator.mainclient.mvp.model.entity.handphoto.param.HandShootLocalNewsParam;
import net.dravator.mainclient.mvp.model.entity.handphoto.param.HandShootNewsDetailParam;
import net.dravator.mainclient.mvp.model.entity.handphoto.param.HandShootSubmitParam;
import net.dravator.mainclient.mvp.model.entity.handphoto.param.HandShootTopicDetailParam;
import net.dravator.mainclient.mvp.model.entity.handphoto.param.HandShootTopicNameParam;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface HandShootService {
    /**
     * Returns the same List<HandShootNavEntiy> type as getHandShootTags, but from the channel/tags
     * path.
     */
    @POST("1107/c/handshootapi/channel/tags")
    Observable<BaseResponse<List<HandShootNavEntiy>>> getHandPhotoSubChannel();

    /**
     * Shares HandPhotoHotParam with getEnergyNews; the two differ only in path.
     */
    @POST("1107/c/handshootapi/hot")
    Observable<BaseResponse<BaseListResponse<HandShootListNewsEntiy>>> getHotListNews(@Body HandPhotoHotParam handPhotoHotParam);

    @POST("1107/c/handshootapi/energy")
    Observable<BaseResponse<BaseListResponse<HandShootListNewsEntiy>>> getEnergyNews(@Body HandPhotoHotParam handPhotoHotParam);

    @POST("1107/c/handshootapi/topic/detail")
    Observable<BaseResponse<BaseListResponse<HandShootListNewsEntiy>>> getTopicsDetails(@Body HandShootTopicDetailParam param);

    @POST("1107/c/handshootapi/list")
    Observable<BaseResponse<BaseListResponse<HandShootListNewsEntiy>>> getListNews(@Body HandShootListNewsParam param);

    @POST("1107/c/handshootapi/around")
    Observable<BaseResponse<BaseListResponse<HandShootListNewsEntiy>>> getLocalListNews(@Body HandShootLocalNewsParam param);

    /**
     * Topic lists page HandPhotoTopicEntity items, unlike topic/detail, which returns news items.
     */
    @POST("1107/c/handshootapi/topic")
    Observable<BaseResponse<BaseListResponse<HandPhotoTopicEntity>>> getTopics(@Body HandShootTopicNameParam param);

    /**
     * Returns a plain list rather than a paged one, so there is no paging wrapper to follow for
     * areas under the given parent.
     */
    @POST("1107/c/handshootapi/area")
    Observable<BaseResponse<List<HandShootAddressEntity>>> getByParentArea(@Body HandShootAreaParam param);

    @POST("1107/c/handshootapi/tags")
    Observable<BaseResponse<List<HandShootNavEntiy>>> getHandShootTags();

    @POST("1107/c/handshootapi/types")
    Observable<BaseResponse<List<HandShootTypeEntity>>> getHandShootTypes();

    /**
     * submit and update both take HandShootSubmitParam and return a Boolean, differing only in
     * path.
     */
    @POST("1107/c/handshootapi/submit")
    Observable<BaseResponse<Boolean>> submit(@Body HandShootSubmitParam param);

    @POST("1107/c/handshootapi/update")
    Observable<BaseResponse<Boolean>> update(@Body HandShootSubmitParam param);

    /**
     * Pages with the generic BasePageListParam and returns HandShootMyPublishEntity items rather
     * than the shared news item type.
     */
    @POST("1107/c/handshootapi/mine")
    Observable<BaseResponse<BaseListResponse<HandShootMyPublishEntity>>> myPublish(@Body BasePageListParam param);

    /**
     * Detail uses its own HandShootNewsDetailEntity, not the list item type.
     */
    @POST("1107/c/handshootapi/detail")
    Observable<BaseResponse<HandShootNewsDetailEntity>> publicDetail(@Body HandShootNewsDetailParam param);

    /**
     * Returns a Boolean result. myFocus below lists focused items using the shared news item type.
     */
    @POST("1107/c/handshootapi/focus")
    Observable<BaseResponse<Boolean>> focus(@Body HandShootDingParam param);

    @POST("1107/c/handshootapi/mine/focus")
    Observable<BaseResponse<BaseListResponse<HandShootListNewsEntiy>>> myFocus(@Body BasePageListParam pageparam);
}
