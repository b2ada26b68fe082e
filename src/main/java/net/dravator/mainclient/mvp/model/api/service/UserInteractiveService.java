package net.dravator.mainclient.mvp.model.api.service;

import io.reactivex.Observable;

import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.live.param.CommentAddRequestParam;
import net.dravator.mainclient.mvp.model.entity.news.param.CollectionParam;
import net.dravator.mainclient.mvp.model.entity.user.LoveAddParam;
import net.dravator.mainclient.mvp.model.entity.user.param.ShareDetailStaticicsParam;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit service，用于用户互动（收藏、点赞、评论、分享）
 */
public interface UserInteractiveService {

    /**
     * 添加收藏请求
     */
    @POST("1107/u/userdataapi/cmsCollection/collectionNews")
    Observable<BaseResponse> storeNews(@Body CollectionParam collectionParam);

    /**
     * 添加点赞
     */
    @POST("1107/u/userdataapi/userComment/addSupport")
    Observable<BaseResponse> addLove(@Body LoveAddParam loveAddParam);

    /**
     * 添加评论
     */
    @POST("1107/u/userdataapi/userComment/addComment")
    Observable<BaseResponse> addComment(@Body CommentAddRequestParam commentAddRequestParam);

    /**
     * 新闻详情-分享统计
     */
    @POST("1107/u/dataapi/cmsNewsRate/addShare")
    Observable<BaseResponse> shareNewsDetailStaticis(@Body ShareDetailStaticicsParam shareDetailStaticicsParam);
}
