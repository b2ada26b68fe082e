/*
 * Gathers the network calls a picture-detail screen needs. It loads the photo detail and the
 * static H5 news detail from NewsDetailService, reorders columns through ChannelService, and
 * stores a news item or adds a comment through UserInteractiveService. Each method looks up its
 * service through the inherited repository manager on every call and forwards its parameter
 * unchanged. No state is kept between calls, so the five methods may be called in any order.
 */
package net.dravator.mainclient.mvp.model.data.handphoto;

import com.google.gson.Gson;

import android.app.Application;

import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;
import io.reactivex.Observable;
import javax.inject.Inject;
import net.dravator.mainclient.mvp.model.api.service.ChannelService;
import net.dravator.mainclient.mvp.contract.handphoto.HandPhotoPictureDetailContract;
import net.dravator.mainclient.mvp.model.api.service.NewsDetailService;
import net.dravator.mainclient.mvp.model.api.service.UserInteractiveService;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.live.param.CommentAddRequestParam;
import net.dravator.mainclient.mvp.model.entity.news.ColumnOrderReqParamter;
import net.dravator.mainclient.mvp.model.entity.news.NavChildEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsDetail_h5_static_entity;
import net.dravator.mainclient.mvp.model.entity.news.param.CollectionParam;
import net.dravator.mainclient.mvp.model.entity.news.param.H5newsDetailParam;
import net.dravator.mainclient.mvp.model.entity.picture.PictureDetailBean;
import net.dravator.mainclient.mvp.model.entity.picture.paramter.PictureDetailRequestParmater;
import scope.SessionScope;

/**
 * Model of HandPhotoPictureDetailContract: each call returns the service's lazy Observable; nothing is sent before
 * subscription.
 */
@SessionScope
public class HandPhotoPictureDetailModel extends BaseModel implements HandPhotoPictureDetailContract.Model {
    /**
     * Only the repository manager reaches BaseModel through super; the five methods below read it
     * as mRepositoryManager.
     */
    @Inject
    public HandPhotoPictureDetailModel(RepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponse<PictureDetailBean>> getPhotoDetail(PictureDetailRequestParmater parmater) {
        return mRepositoryManager.obtainRetrofitService(NewsDetailService.class).getPhotoDetail(parmater);
    }

    /**
     * The contract names this getNewsDetail, but the request goes to getH5newsDetail and yields
     * NewsDetail_h5_static_entity, not PictureDetailBean.
     */
    @Override
    public Observable<BaseResponse<NewsDetail_h5_static_entity>> getNewsDetail(H5newsDetailParam parmater) {
        return mRepositoryManager.obtainRetrofitService(NewsDetailService.class).getH5newsDetail(parmater);
    }

    /**
     * Unlike the other four methods, this one goes to ChannelService, and its response carries a
     * NavChildEntity.
     */
    @Override
    public Observable<BaseResponse<NavChildEntity>> orderColumns(ColumnOrderReqParamter parmater) {
        return mRepositoryManager.obtainRetrofitService(ChannelService.class).orderColumn(parmater);
    }

    /**
     * Declared with a raw BaseResponse, so no payload type is checked at compile time. addComment
     * below has the same return type.
     */
    @Override
    public Observable<BaseResponse> storeNews(CollectionParam param) {
        return mRepositoryManager.obtainRetrofitService(UserInteractiveService.class).storeNews(param);
    }

    @Override
    public Observable<BaseResponse> addComment(CommentAddRequestParam param) {
        return mRepositoryManager.obtainRetrofitService(UserInteractiveService.class).addComment(param);
    }

}
